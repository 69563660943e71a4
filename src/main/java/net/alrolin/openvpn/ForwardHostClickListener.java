/*
 * Sets or clears the client's X-Forward-Host header line when its checkbox is clicked;
 * ConfigBuildListener later joins this line into the generated config.
 */
package net.alrolin.openvpn;

import android.view.View;

/**
 * Handles forward host checkbox
 */
class ForwardHostClickListener implements View.OnClickListener {
    private final OpenVPNClient client;

    ForwardHostClickListener(OpenVPNClient client) {
        this.client = client;
    }

    @Override
    public void onClick(View v) {
        String query = client.queryPrefix; // query mode
        String pref = client.targetHostField.getText().toString();

        // The value is the query prefix plus the target host as read now. For example, prefix "@"
        // and host h give "X-Forward-Host @h".
        if (client.forwardHostCheck.isChecked()) {
            client.forwardHostHeader = "http-proxy-option CUSTOM-HEADER "
                    + "X-Forward-Host "
                    + query + pref
                    + client.lineEnd;
        } else {
            client.forwardHostHeader = "";
        }
    }
}
