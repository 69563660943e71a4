package net.alrolin.openvpn;

/**
 * Handles confirm action button
 */
class ConfirmActionListener implements cn.pedant.SweetAlert.t {
    private final OpenVPNClient client;

    ConfirmActionListener(OpenVPNClient client) {
        this.client = client;
    }

    /**
     * The action runs before the dialog call.
     */
    @Override
    public void a(cn.pedant.SweetAlert.p dialog) {
        client.performConfirmedAction();
        dialog.a();
    }
}
