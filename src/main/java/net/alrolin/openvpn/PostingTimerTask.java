/*
 * When the Timer fires it, it posts a ServiceStopRunnable to the given Handler. The work then runs
 * on the Handler's thread, not the Timer thread. getOwner lets that runnable reach the
 * TorrentAppDetector.
 */
package net.alrolin.openvpn;

import android.os.Handler;

import java.util.TimerTask;

class PostingTimerTask extends TimerTask {
        private final TorrentAppDetector owner;
        private final Handler handler;
        PostingTimerTask(TorrentAppDetector owner, Handler handler) {
            this.owner=owner;
            this.handler = handler;
        }

        static TorrentAppDetector getOwner(PostingTimerTask task) {
            return task.owner;
        }

        @Override
        public void run() {
            handler.post(new ServiceStopRunnable(this));
        }
    }
