package net.alrolin.openvpn;

import android.app.Activity;

import cn.pedant.SweetAlert.p;
import cn.pedant.SweetAlert.t;

/**
 * The torrent alert's Exit button: closes the alert and the app.
 */
class DetectionDismissListener implements t {
    private final TorrentAppDetector detector;

    DetectionDismissListener(TorrentAppDetector detector) {
        this.detector = detector;
    }

    @Override
    public void a(p dialog) {
        dialog.a();
        ((Activity) TorrentAppDetector.getContext(detector)).finishAffinity();
    }
}
