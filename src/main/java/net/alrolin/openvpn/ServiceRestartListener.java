package net.alrolin.openvpn;

/**
 * Handles service restart
 */
class ServiceRestartListener implements cn.pedant.SweetAlert.t {
    private final OpenVPNClient client;

    ServiceRestartListener(OpenVPNClient client) {
        this.client = client;
    }

    /**
     * The restart runs before the dialog call.
     */
    @Override
    public void a(cn.pedant.SweetAlert.p dialog) {
        client.restartService();
        dialog.a();
    }
}
