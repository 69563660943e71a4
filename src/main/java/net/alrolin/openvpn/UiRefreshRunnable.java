package net.alrolin.openvpn;

/**
 * Empty UI-thread callback posted by UiRefreshTask
 */
class UiRefreshRunnable implements Runnable {
    private final UiRefreshTask task;

    UiRefreshRunnable(UiRefreshTask task) {
        this.task = task;
    }

    @Override
    public void run() {

    }
}
