/*
 * Saves the selected HTTP method and sets two client strings that ConfigBuildListener places first
 * in the generated config: a leading prefix line and a request-line header. Both strings use the
 * target host as read at selection time, so a later host edit takes effect only after reselecting
 * a method.
 */
package net.alrolin.openvpn;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import matss.ghornetvpn.ph.R;
import net.alrolin.openvpn.settings.PrefKeys;

/**
 * Handles HTTP method radio group changes
 */
class HttpMethodRadioListener implements RadioGroup.OnCheckedChangeListener {
    private final OpenVPNClient client;

    HttpMethodRadioListener(OpenVPNClient client) {
        this.client = client;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        RadioButton method = group.findViewById(checkedId);

        // As with the other radio listeners, the child index is saved, not the view id.
        client.prefsEditor.putInt(PrefKeys.httpMethodKey, group.indexOfChild(method)).apply();

        // The prefix text is built from a fixed byte array using the platform default charset.
        // Each of the non-CONNECT cases reuses it.
        String start = new String(new byte[]{(byte) 104, (byte) 116, (byte) 116, (byte) 112, (byte) 45, (byte) 112,
                (byte) 114, (byte) 111, (byte) 120, (byte) 121, (byte) 45, (byte) 111, (byte) 112, (byte) 116,
                (byte) 105, (byte) 111, (byte) 110, (byte) 32, (byte) 67, (byte) 85, (byte) 83, (byte) 84, (byte) 79,
                (byte) 77, (byte) 45, (byte) 72, (byte) 69, (byte) 65, (byte) 68, (byte) 69, (byte) 82, (byte) 32,
                (byte) 34, (byte) 34});

        String pref = client.targetHostField.getText().toString();

        switch (checkedId) {
            // CONNECT empties both strings, so the built config begins directly with the Host
            // header line.
            case R.id.CONNECT:
                client.requestPrefix = "";
                client.requestLineHeader = "";
                break;

            case R.id.GET:
                client.requestPrefix = start + client.lineEnd;
                client.requestLineHeader = "http-proxy-option CUSTOM-HEADER "
                        + client.headerSeparator + "GET http://" + pref
                        + " HTTP/1.1" + client.headerSeparator
                        + client.lineEnd;
                break;

            // PUT puts "@" before the host instead of a scheme.
            case R.id.PUT:
                client.requestPrefix = start + client.lineEnd;
                client.requestLineHeader = "http-proxy-option CUSTOM-HEADER "
                        + client.headerSeparator + "PUT @" + pref
                        + " HTTP/1.1" + client.headerSeparator
                        + client.lineEnd;
                break;

            case R.id.POST:
                client.requestPrefix = start + client.lineEnd;
                client.requestLineHeader = "http-proxy-option CUSTOM-HEADER "
                        + client.headerSeparator + "POST https://" + pref
                        + " HTTP/1.1" + client.headerSeparator
                        + client.lineEnd;
                break;

            // Any other id keeps the previous strings, even though the index above was already
            // saved.
            default:
                break;
        }
    }
}
