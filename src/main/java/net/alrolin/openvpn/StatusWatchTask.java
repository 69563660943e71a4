/*
 * Timer task that dismisses the given dialog once the client's status view shows a final outcome:
 * authentication failure, connected, proxy error, transport error or core error. Each run posts a
 * UI-thread runnable, then tests the status text against these markers in order. The first match
 * dismisses the dialog; while none matches, nothing happens.
 */
package net.alrolin.openvpn;

import java.util.TimerTask;

import matss.ghornetvpn.ph.R;

/**
 * Timer task that watches the status textview content and
 * dismisses the dialog when it shows a connected state or an error
 */
class StatusWatchTask extends TimerTask {
    private final OpenVPNClient client;
    private final android.app.AlertDialog dialog;

    StatusWatchTask(OpenVPNClient client, android.app.AlertDialog dialog) {
        this.client = client;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        client.runOnUiThread(new StatusWatchUiRunnable(this));

        // The first three markers come from localized string resources, and the last two are
        // literal English text. All five are matched as substrings anywhere in the status text.
        if (client.statusView.getText().toString().contains(client.getString(R.string.auth_failed))) {
            dialog.dismiss();
        } else if (client.statusView.getText().toString().contains(client.getString(R.string.connected))) {
            dialog.dismiss();
        } else if (client.statusView.getText().toString().contains(client.getString(R.string.proxy_error))) {
            dialog.dismiss();
        } else if (client.statusView.getText().toString().contains("Transport error on")) {
            dialog.dismiss();
        } else if (client.statusView.getText().toString().contains("core error")) {
            dialog.dismiss();
        }
    }
}
