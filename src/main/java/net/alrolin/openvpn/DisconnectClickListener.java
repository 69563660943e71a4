/*
 * On confirmation, asks the client to disconnect, then sets the shared connection-state view to
 * "Disconnected" and closes the dialog, in that order.
 */
package net.alrolin.openvpn;

import android.content.DialogInterface;

/**
 * Handles disconnect button confirmation
 */
class DisconnectClickListener implements DialogInterface.OnClickListener {
    private final OpenVPNClient client;

    DisconnectClickListener(OpenVPNClient client) {
        this.client = client;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        client.disconnect(false);
        OpenVPNClient.connectionStateView.setText("Disconnected");
        dialog.dismiss();
    }
}
