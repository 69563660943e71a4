/*
 * Loops on a worker thread, posting a StatusPollUpdateRunnable to the client's UI handler about
 * once a second.
 */
package net.alrolin.openvpn;

/**
 * Runnable for status polling
 */
class StatusPollRunnable implements Runnable {
    private final OpenVPNClient client;

    StatusPollRunnable(OpenVPNClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        // The loop stops only when the status thread is named "stopped". An interrupt just prints
        // a stack trace and the loop continues.
        while (!client.statusThread.getName().equals("stopped")) {
            client.uiHandler.post(new StatusPollUpdateRunnable(this));
            try {
                Thread.sleep(1000); //do the polling every 1s..
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
