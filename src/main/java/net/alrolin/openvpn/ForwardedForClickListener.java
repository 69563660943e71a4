/*
 * Sets or clears the client's X-Forwarded-For header line when its checkbox is clicked;
 * ConfigBuildListener later joins this line into the generated config.
 */
package net.alrolin.openvpn;

import android.view.View;

/**
 * Handles forwarded for checkbox
 */
class ForwardedForClickListener implements View.OnClickListener {
    private final OpenVPNClient client;

    ForwardedForClickListener(OpenVPNClient client) {
        this.client = client;
    }

    @Override
    public void onClick(View v) {
        String query = client.queryPrefix; // query mode
        String pref = client.targetHostField.getText().toString();

        if (client.forwardedForCheck.isChecked()) {
            client.forwardedForHeader = "http-proxy-option CUSTOM-HEADER "
                    + "X-Forwarded-For "
                    + query + pref
                    + client.lineEnd;
        } else {
            client.forwardedForHeader = "";
        }
    }
}
