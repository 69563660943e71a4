/*
 * Builds the generated proxy config when the build button is clicked. It reads the header strings
 * that the checkbox and radio listeners stored on the client, joins them in a fixed order and
 * writes the result to the payload output view.
 */
package net.alrolin.openvpn;

/**
 * Handles config build button
 */
class ConfigBuildListener implements cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener {
    private final OpenVPNClient client;

    ConfigBuildListener(OpenVPNClient client) {
        this.client = client;
    }

    @Override
    public void onClick(cn.pedant.SweetAlert.SweetAlertDialog dialog) {
        String frontHeader = client.upgradeHeader;
        String connect = client.requestPrefix;
        String hostHeader = client.hostHeader;
        String getPutPost = client.requestLineHeader;
        String onlineHost = client.onlineHostHeader;
        String fwdHost = client.forwardHostHeader;
        String fwdFor = client.forwardedForHeader;
        String keepAlive = client.keepAliveHeader;
        String dnsServ = client.dnsField.getText().toString();

        String dns = client.dnsCheck.isChecked()
                ? "dhcp-option DNS " + dnsServ + "\n" : "";

        // The order is request prefix, Host, request line, X-Online-Host, X-Forward-Host,
        // X-Forwarded-For, keep-alive, upgrade header, line end, then DNS. Any header left empty
        // by its listener drops out, and the DNS line appears only when the DNS checkbox is on.
        client.payloadOutput.setText(connect
                + hostHeader + getPutPost
                + onlineHost + fwdHost
                + fwdFor + keepAlive
                + frontHeader + client.lineEnd
                + dns);
    }
}
