/*
 * When the toggle changes, fills the proxy host field with the profile's stored host and the port
 * field with 8080, or empties both when the toggle is off. It then saves the state under the
 * profile key plus the proxy suffix.
 */
package net.alrolin.openvpn;

import android.widget.CompoundButton;

import net.alrolin.openvpn.settings.PrefKeys;

/**
 * Handles proxy toggle switch changes
 */
class ProxyToggleListener implements CompoundButton.OnCheckedChangeListener {
    private final OpenVPNClient client;

    ProxyToggleListener(OpenVPNClient client) {
        this.client = client;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        String host = PrefKeys.getHost(client, client.profileKey);

        // Both fields follow the new checked state. Unlike in HostToggleListener, the fields are
        // set before the preference is saved.
        client.proxyHostField.setText(!buttonView.isChecked() ? "" : host);
        client.proxyPortField.setText(buttonView.isChecked() ? "8080" : "");

        client.prefsEditor.putBoolean(client.profileKey + client.proxyKeySuffix,
                buttonView.isChecked()).apply();
    }
}
