/*
 * Sets the client's Host header line from the target host field when its checkbox is checked, or
 * clears it. Unlike the X-* headers, this line uses no query prefix.
 */
package net.alrolin.openvpn;

import android.view.View;

/**
 * Handles host header checkbox
 */
class HostHeaderClickListener implements View.OnClickListener {
    private final OpenVPNClient client;

    HostHeaderClickListener(OpenVPNClient client) {
        this.client = client;
    }

    @Override
    public void onClick(View v) {
        String pref = client.targetHostField.getText().toString();

        // The host text is read at click time; for example, host h gives "...Host h" followed by
        // the line end.
        if (client.hostHeaderCheck.isChecked()) {
            client.hostHeader = "http-proxy-option CUSTOM-HEADER "
                    + "Host "
                    + pref
                    + client.lineEnd;
        } else {
            client.hostHeader = "";
        }
    }
}
