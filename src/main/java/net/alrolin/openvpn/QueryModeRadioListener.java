/*
 * Saves the query mode and sets the client's query prefix, which the X-Online-Host, X-Forward-Host
 * and X-Forwarded-For listeners place before the target host. Every mode change unchecks those
 * three boxes, empties their header strings and clears the generated output, so no header built
 * with the old prefix remains.
 */
package net.alrolin.openvpn;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import matss.ghornetvpn.ph.R;
import net.alrolin.openvpn.settings.PrefKeys;

/**
 * Handles query mode radio group changes
 */
class QueryModeRadioListener implements RadioGroup.OnCheckedChangeListener {
    private final OpenVPNClient client;

    QueryModeRadioListener(OpenVPNClient client) {
        this.client = client;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        RadioButton query = group.findViewById(checkedId);

        client.prefsEditor.putInt(PrefKeys.queryModeKey, group.indexOfChild(query)).apply();

        switch (checkedId) {
            case R.id.NormalQuery:
                client.queryPrefix = "";

                // setChecked does not fire the checkboxes' click listeners, so the header strings
                // have to be emptied explicitly below.
                client.onlineHostCheck.setChecked(false);
                client.forwardHostCheck.setChecked(false);
                client.forwardedForCheck.setChecked(false);

                client.forwardedForHeader = "";
                client.forwardHostHeader = "";
                client.onlineHostHeader = "";
                // The output is cleared so it never shows a payload built with the previous
                // prefix; the user has to build the config again.
                client.payloadOutput.setText("");
                break;

            case R.id.FrontQuery:
                client.queryPrefix = "@";

                client.onlineHostCheck.setChecked(false);
                client.forwardHostCheck.setChecked(false);
                client.forwardedForCheck.setChecked(false);

                client.forwardedForHeader = "";
                client.forwardHostHeader = "";
                client.onlineHostHeader = "";
                client.payloadOutput.setText("");
                break;

            case R.id.BackQuery:
                client.queryPrefix = "https://";

                client.onlineHostCheck.setChecked(false);
                client.forwardHostCheck.setChecked(false);
                client.forwardedForCheck.setChecked(false);

                client.forwardedForHeader = "";
                client.forwardHostHeader = "";
                client.onlineHostHeader = "";
                client.payloadOutput.setText("");
                break;

            // An unknown id leaves the prefix, checkboxes and headers as they were.
            default:
                break;
        }
    }
}
