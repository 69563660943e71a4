/*
 * Closes the client's prompt dialog when the alert button is clicked, rather than the dialog
 * passed to the callback.
 */
package net.alrolin.openvpn;

/**
 * Handles alert dismissal
 */
class DismissAlertListener implements cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener {
    private final OpenVPNClient client;

    DismissAlertListener(OpenVPNClient client) {
        this.client = client;
    }

    @Override
    public void onClick(cn.pedant.SweetAlert.SweetAlertDialog dialog) {
        client.promptDialog.dismiss();
    }
}
