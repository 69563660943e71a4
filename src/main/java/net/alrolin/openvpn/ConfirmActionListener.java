/*
 * Runs the client's pending confirmed action when the confirm button is pressed, then closes the
 * dialog with its animation; the action runs first.
 */
package net.alrolin.openvpn;

/**
 * Handles confirm action button
 */
class ConfirmActionListener implements cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener {
    private final OpenVPNClient client;

    ConfirmActionListener(OpenVPNClient client) {
        this.client = client;
    }

    @Override
    public void onClick(cn.pedant.SweetAlert.SweetAlertDialog dialog) {
        client.performConfirmedAction();
        dialog.dismissWithAnimation();
    }
}
