/*
 * Sets or clears the client's X-Online-Host header line when its checkbox is clicked;
 * ConfigBuildListener later joins this line into the generated config.
 */
package net.alrolin.openvpn;

import android.view.View;

/**
 * Handles online host checkbox
 */
class OnlineHostClickListener implements View.OnClickListener {
    private final OpenVPNClient client;

    OnlineHostClickListener(OpenVPNClient client) {
        this.client = client;
    }

    @Override
    public void onClick(View v) {
        String query = client.queryPrefix; // query mode
        String pref = client.targetHostField.getText().toString();

        // The value is the query prefix plus the target host as read now. For example, an empty
        // prefix and host h give "X-Online-Host h".
        if (client.onlineHostCheck.isChecked()) {
            client.onlineHostHeader = "http-proxy-option CUSTOM-HEADER "
                    + "X-Online-Host "
                    + query + pref
                    + client.lineEnd;
        } else {
            client.onlineHostHeader = "";
        }
    }
}
