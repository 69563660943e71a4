package net.alrolin.openvpn;

/**
 * Forwards the selected alias to the client
 */
class LogOutputListener implements AliasSelectionListener {
    private final OpenVPNClient client;

    LogOutputListener(OpenVPNClient client) {
        this.client = client;
    }

    /**
     * Passes the selection through to the client unchanged.
     */
    @Override
    public void onAliasSelected(String selection) {
        client.selectAlias(selection);
    }
}
