package net.alrolin.openvpn;

/**
 * Empty UI-thread callback posted by StatusWatchTask
 */
class StatusWatchUiRunnable implements Runnable {
    /**
     * Keeps the task that posted this runnable.
     */
    private final StatusWatchTask task;

    StatusWatchUiRunnable(StatusWatchTask task) {
        this.task = task;
    }

    /**
     * Runs on the UI thread once per StatusWatchTask tick.
     */
    @Override
    public void run() {

    }
}
