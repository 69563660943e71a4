/*
 * Saves the chosen header mode and sets the client's upgrade header string, which
 * ConfigBuildListener places after all the other header lines.
 */
package net.alrolin.openvpn;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import matss.ghornetvpn.ph.R;
import net.alrolin.openvpn.settings.PrefKeys;

/**
 * Handles header radio group changes
 */
class HeaderRadioListener implements RadioGroup.OnCheckedChangeListener {
    private final OpenVPNClient client;

    HeaderRadioListener(OpenVPNClient client) {
        this.client = client;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        RadioButton header = group.findViewById(checkedId);

        // The child index, not the view id, is saved, so reordering the buttons in the layout
        // changes which button a saved value selects.
        client.prefsEditor.putInt(PrefKeys.headerModeKey, group.indexOfChild(header)).apply();

        // These strings carry no line end of their own, because ConfigBuildListener appends
        // client.lineEnd right after this one. An unknown id leaves the previous value in place.
        switch (checkedId) {
            case R.id.Normal:
                client.upgradeHeader = "";
                break;

            case R.id.Front:
                client.upgradeHeader = "http-proxy-option CUSTOM-HEADER "
                        + "Upgrade-Insecure-Requests: 2";
                break;

            case R.id.Back:
                client.upgradeHeader = "http-proxy-option CUSTOM-HEADER "
                        + "Upgrade-Insecure-Requests: 1";
                break;
        }
    }
}
