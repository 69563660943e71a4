package net.alrolin.openvpn;

import java.util.TimerTask;

/**
 * Timer task that posts UiRefreshRunnable to the UI thread
 */
class UiRefreshTask extends TimerTask {
    private final OpenVPNClient client;

    UiRefreshTask(OpenVPNClient client) {
        this.client = client;
    }

    /**
     * Posts a fresh runnable to the UI thread on every timer tick.
     */
    @Override
    public void run() {
        client.runOnUiThread(new UiRefreshRunnable(this));
    }
}
