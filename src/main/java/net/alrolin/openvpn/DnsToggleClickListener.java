package net.alrolin.openvpn;

import android.view.View;

/**
 * Handles DNS toggle switch changes
 */
class DnsToggleClickListener implements View.OnClickListener {
    private final OpenVPNClient client;

    DnsToggleClickListener(OpenVPNClient client) {
        this.client = client;
    }

    @Override
    public void onClick(View v) {
        // The flag is stored per profile: profileKey plus dnsKeySuffix.
        client.prefsEditor.putBoolean(client.profileKey + client.dnsKeySuffix, client
                .dnsCheck.isChecked()).apply();

        if (client.dnsCheck.isChecked()) {
            // Checking the box fills a fixed public DNS server. Unchecking it empties the field.
            client.dnsField.setText("8.8.8.8");
        } else {
            client.dnsField.setText("");
        }
    }
}
