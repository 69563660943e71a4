package net.alrolin.openvpn;

import android.app.Activity;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * The torrent alert's Exit button: closes the alert and the app.
 */
class DetectionDismissListener implements SweetAlertDialog.OnSweetClickListener {
    private final TorrentAppDetector detector;

    DetectionDismissListener(TorrentAppDetector detector) {
        this.detector = detector;
    }

    @Override
    public void onClick(SweetAlertDialog dialog) {
        dialog.dismissWithAnimation();
        ((Activity) TorrentAppDetector.getContext(detector)).finishAffinity();
    }
}
