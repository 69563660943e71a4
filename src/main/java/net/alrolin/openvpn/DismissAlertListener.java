package net.alrolin.openvpn;

/**
 * Handles alert dismissal
 */
class DismissAlertListener implements cn.pedant.SweetAlert.t {
    private final OpenVPNClient client;

    DismissAlertListener(OpenVPNClient client) {
        this.client = client;
    }

    @Override
    public void a(cn.pedant.SweetAlert.p dialog) {
        // Closes the client's promptDialog, not the dialog passed in.
        client.promptDialog.dismiss();
    }
}
