/*
 * Saves the settings dialog. It reads the client's widgets and writes each value to preferences,
 * some keys prefixed with client.keyPrefix. It builds the route option and the payload string,
 * then calls onSettingsSaved and closes the dialog.
 */
package net.alrolin.openvpn;

import cn.pedant.SweetAlert.SweetAlertDialog;
import net.alrolin.openvpn.prefs.PrefKeys;

class SaveSettingsAction implements SweetAlertDialog.OnSweetClickListener {
    private final OpenVPNClient client;

    SaveSettingsAction(OpenVPNClient client) {
        this.client = client;
    }

    @Override
    public void onClick(SweetAlertDialog dialog) {
        String ipAddress = client.routeIpInput.getText().toString();
        String dnsAddress = client.dnsInput.getText().toString();
        String routeOption = "";
        String dnsOption = "";

        if (client.routeCheck.isChecked()) {
            routeOption = "\n" + "route " + ipAddress + " 255.255.255.255 vpn_gateway";
        } else {
            // Clearing the field must come before the route text is saved below, so an unchecked
            // route is stored as "".
            client.routeIpInput.setText("");
        }

        if (client.dnsCheck.isChecked()) {
            dnsOption = "dhcp-option DNS " + dnsAddress + "\n";
        }

        // Each apply queues an asynchronous write; the in-memory values update at once.
        client.prefsEditor.putBoolean(PrefKeys.PAUSE_VPN_ON_BLANKED_SCREEN, client.pauseOnBlankedScreenToggle.isChecked()).apply();

        client.prefsEditor.putBoolean(PrefKeys.SECOND_TOGGLE, client.secondToggle.isChecked()).apply();

        client.prefsEditor.putBoolean(PrefKeys.THIRD_TOGGLE, client.thirdToggle.isChecked()).apply();

        client.prefsEditor.putBoolean(PrefKeys.FOURTH_TOGGLE, client.fourthToggle.isChecked()).apply();

        client.prefsEditor.putBoolean(PrefKeys.FIFTH_TOGGLE, client.fifthToggle.isChecked()).apply();

        client.prefsEditor.putString(PrefKeys.GLOBAL_TEXT, client.globalTextInput.getText().toString())
                .apply();

        client.prefsEditor.putString(client.keyPrefix + PrefKeys.PROFILE_TEXT,
                client.profileTextInput.getText().toString()).apply();

        client.prefsEditor.putString(client.keyPrefix + PrefKeys.PROFILE_EXTRA_TEXT,
                client.profileExtraInput.getText().toString()).apply();

        // The route text uses the prefixed key. The checkbox state below uses the bare
        // PrefKeys.ROUTE, so they are separate entries, and DNS works the same way.
        client.prefsEditor.putString(client.keyPrefix + PrefKeys.ROUTE,
                client.routeIpInput.getText().toString()).apply();

        client.prefsEditor.putBoolean(PrefKeys.ROUTE, client.routeCheck.isChecked()).apply();

        client.prefsEditor.putString(client.keyPrefix + PrefKeys.DNS,
                client.dnsInput.getText().toString()).apply();

        client.prefsEditor.putBoolean(PrefKeys.DNS, client.dnsCheck.isChecked()).apply();

        client.prefsEditor.putString(client.routeOptionKey, routeOption).apply();

        // The payload is the generator's parts in ConfigBuildListener's order, followed by the DNS option
        String payload = client.requestPrefix + client.hostHeader + client.requestLineHeader
                + client.onlineHostHeader + client.forwardHostHeader + client.forwardedForHeader
                + client.keepAliveHeader + client.upgradeHeader + client.lineEnd + dnsOption;

        // "payload" is stored without keyPrefix, so one payload is shared across prefixes.
        client.prefsEditor.putString("payload", payload).apply();
        client.prefsEditor.putString(client.routeOptionKey, routeOption).apply();
        client.onSettingsSaved();
        dialog.dismissWithAnimation();
    }
}
