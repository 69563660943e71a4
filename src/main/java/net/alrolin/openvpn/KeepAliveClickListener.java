/*
 * Sets the client's keep-alive header line when its checkbox is checked, or empties it. The line
 * uses no host, so neither the target host nor the query mode affects it.
 */
package net.alrolin.openvpn;

import android.view.View;

/**
 * Handles keep alive checkbox
 */
class KeepAliveClickListener implements View.OnClickListener {
    private final OpenVPNClient client;

    KeepAliveClickListener(OpenVPNClient client) {
        this.client = client;
    }

    @Override
    public void onClick(View v) {
        if (client.keepAliveCheck.isChecked()) {
            client.keepAliveHeader = "http-proxy-option CUSTOM-HEADER "
                    + "Connection Keep-Alive"
                    + client.lineEnd;
        } else {
            client.keepAliveHeader = "";
        }
    }
}
