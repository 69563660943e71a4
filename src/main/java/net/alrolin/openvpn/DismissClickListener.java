/*
 * Closes whichever dialog reports the click, for any button, without changing anything on the
 * client.
 */
package net.alrolin.openvpn;

import android.content.DialogInterface;

/**
 * Dismisses the dialog on click
 */
class DismissClickListener implements DialogInterface.OnClickListener {
    private final OpenVPNClient client;

    DismissClickListener(OpenVPNClient client) {
        this.client = client;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
