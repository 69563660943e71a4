package net.alrolin.openvpn;

import android.app.Activity;

/**
 * Runnable that finishes the activity unless the state is ACTIVE
 */
class ActivityFinishRunnable implements Runnable {
    private final OpenVPNClient client;
    private final Activity activity;

    ActivityFinishRunnable(OpenVPNClient client, Activity activity) {
        this.client = client;
        this.activity = activity;
    }

    /**
     * Any state other than ACTIVE closes the activity.
     */
    @Override
    public void run() {
        if (client.currentState != VpnState.ACTIVE) {
            activity.finish();
        }
    }
}
