/*
 * Forwards a click on any dialog button to client.handleOptionClick. Which button was pressed is
 * not passed on.
 */
package net.alrolin.openvpn;

import android.content.DialogInterface;

/**
 * Forwards a dialog button click to the client
 */
class OptionClickListener implements DialogInterface.OnClickListener {
    private final OpenVPNClient client;

    OptionClickListener(OpenVPNClient client) {
        this.client = client;
    }

    @Override
    public void onClick(DialogInterface dialog, final int which) {
        client.handleOptionClick();
    }
}
