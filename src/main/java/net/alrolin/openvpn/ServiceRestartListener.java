/*
 * Asks the client to restart its service when the dialog is confirmed, then closes the dialog with
 * its animation; the restart comes first.
 */
package net.alrolin.openvpn;

/**
 * Handles service restart
 */
class ServiceRestartListener implements cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener {
    private final OpenVPNClient client;

    ServiceRestartListener(OpenVPNClient client) {
        this.client = client;
    }

    @Override
    public void onClick(cn.pedant.SweetAlert.SweetAlertDialog dialog) {
        client.restartService();
        dialog.dismissWithAnimation();
    }
}
