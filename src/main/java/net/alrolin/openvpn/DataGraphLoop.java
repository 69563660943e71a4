package net.alrolin.openvpn;

/**
 * Runnable for the graph thread. It redraws about once a second until the thread's name changes.
 */
final class DataGraphLoop implements Runnable {

    private final OpenVPNClient client;

    public DataGraphLoop(OpenVPNClient client) {
        this.client = client;
    }

    public void run() {
        synchronized (this) {
            // Refreshes the graph once a second while the graph thread keeps its name
            while (client.graphThread.getName() == "showDataGraph") {
                client.updateDataGraph();
                try {
                    // wait releases this object's lock, so a notify on this runnable wakes it
                    // early. An interrupt is swallowed and the loop checks the name again.
                    wait(1000);
                } catch (InterruptedException e) {
                }
            }
        }
    }
}
