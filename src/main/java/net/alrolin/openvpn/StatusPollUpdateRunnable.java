/*
 * Runs on the UI thread for each poll, reading the shared connection-state view and comparing its
 * text with "Connected".
 */
package net.alrolin.openvpn;

/**
 * Update runnable for status polling
 */
class StatusPollUpdateRunnable implements Runnable {
    private final StatusPollRunnable poller;

    StatusPollUpdateRunnable(StatusPollRunnable poller) {
        this.poller = poller;
    }

    @Override
    public void run() {
        if (OpenVPNClient.connectionStateView.getText().toString().equals("Connected")) {
        }
    }
}
