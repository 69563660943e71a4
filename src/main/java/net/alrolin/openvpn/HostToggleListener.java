/*
 * Saves the host toggle under the profile key plus the host suffix. When the toggle is on, the
 * host field shows the profile's stored host; when it is off, the field is emptied.
 */
package net.alrolin.openvpn;

import android.widget.CompoundButton;

import net.alrolin.openvpn.settings.PrefKeys;

/**
 * Handles host toggle switch changes
 */
class HostToggleListener implements CompoundButton.OnCheckedChangeListener {
    private final OpenVPNClient client;

    HostToggleListener(OpenVPNClient client) {
        this.client = client;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        client.prefsEditor.putBoolean(client.profileKey + client.hostKeySuffix,
                buttonView.isChecked()).apply();

        // The host is looked up through PrefKeys for the current profile on every change, so the
        // field shows the latest saved value.
        String host = PrefKeys.getHost(client, client.profileKey);
        if (client.hostCheck.isChecked()) {
            client.hostField.setText(host);
        } else {
            client.hostField.setText("");
        }
    }
}
