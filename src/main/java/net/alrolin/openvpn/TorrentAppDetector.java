package net.alrolin.openvpn;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Checks if there is any torrenting apps installed
 */
public class TorrentAppDetector {

    private Context context;
    /**
     * Names are checked in array order.
     */
    private String[] appNames; //package names
    private cn.pedant.SweetAlert.SweetAlertDialog dialog;

    public TorrentAppDetector(Context context, String[] appNames) {
        this.context = context;
        this.appNames = appNames;
    }

    static Context getContext(TorrentAppDetector detector) {
        return detector.context;
    }

    // The timer's periodic step: checks the installed apps
    void stop() {
        checkInstalledApps();
    }

    //check if app is installed
    private boolean isAppInstalled(String packageName) {
        PackageManager pm = context.getPackageManager();
        boolean installed = false;
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    /**
     * Alerts only for the first installed name, then stops. An empty array shows nothing.
     */
    void checkInstalledApps() {
        for (int i = 0; i < appNames.length; i++) {
            if (isAppInstalled(appNames[i])) {
                showDetectionAlert(appNames[i]);
                break;
            }
        }
    }

    //show alert
    void showDetectionAlert(String packageName) {
        //Stop the VPN service first
        if (OpenVPNService.running) {
            context.stopService(new Intent(context, OpenVPNService.class));
        }

        dialog = new cn.pedant.SweetAlert.SweetAlertDialog(context, cn.pedant.SweetAlert.SweetAlertDialog.WARNING_TYPE);
        // The alert cannot be cancelled, so it can only be closed through its listener.
        dialog.setCancelable(false);
        dialog.setContentText("Detected Torrenting App Installed!" + "\n" + packageName);
        dialog.setConfirmText("Exit");
        dialog.setConfirmClickListener(new DetectionDismissListener(this));
        dialog.show();
    }

    // Check if torrenting apps are installed or not, every 3 secs
    // on the caller's timer, which the caller cancels when it is destroyed
    public void startDetectionTimer(Timer timer) {
        final Handler handler = new Handler();
        TimerTask doAsynchronousTask = new PostingTimerTask(this, handler);
        // The first run is immediate, then every 3000 ms.
        timer.schedule(doAsynchronousTask, 0, 3000);
    }

}
