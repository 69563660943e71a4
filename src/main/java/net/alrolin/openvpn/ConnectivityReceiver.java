/*
 * Turns screen on/off and network connectivity broadcasts into pause, resume and reconnect calls
 * on the owning OpenVPNService. Each event updates flags for the last known screen and network
 * state, and a single resume-or-pause decision is derived from them. Actions are taken only while
 * service.connectionActive is set. vpnResumed remembers which way the tunnel was last driven, so
 * pauseVpn and resumeVpn fire on a change, and the time of the previous connectivity event gates
 * failover reconnects.
 */
package net.alrolin.openvpn;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.util.Log;

class ConnectivityReceiver extends BroadcastReceiver {
  private final OpenVPNService service;
  /**
   * Minimum gap, in milliseconds, between two connectivity events before a failover triggers a
   * reconnect.
   */
  private final int reconnectDelayMs = 10000;
  /**
   * The *Changed flags are set on the first event of their kind and never cleared, so later
   * decisions keep using the last known screen or network state.
   */
  public boolean screenChanged = false;
  public boolean screenOn = false;
  public boolean connectivityChanged = false;
  public boolean connected = false;

  /**
   * Starts true, so the first decision that calls for a pause actually pauses.
   */
  private boolean vpnResumed = true;
  private boolean failoverSeen = false;
  private long lastEventTime;

  ConnectivityReceiver(OpenVPNService service) {
    this.service = service;
  }

  private void markEventTime() {
    lastEventTime = SystemClock.elapsedRealtime();
  }

  private long timeSinceLastEvent() {
    long current = SystemClock.elapsedRealtime();
    return current - lastEventTime;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    boolean connectivityEvent = false;
    boolean screenEvent = false;
    boolean failover = false;

    String action = intent.getAction();
    boolean pvbs = service.prefs.getBoolean("pause_vpn_on_blanked_screen", false);

    if (Intent.ACTION_SCREEN_ON.equals(action)) {
      Log.i("OpenVPNService", String.format("ConnectivityReceiver: SCREEN_ON pvbs=%b", pvbs));
      screenEvent = true;
      screenOn = true;
      screenChanged = true;
    } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
      Log.i("OpenVPNService", String.format("ConnectivityReceiver: SCREEN_OFF pvbs=%b", pvbs));
      screenEvent = true;
      screenOn = false;
      screenChanged = true;
    } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
      connectivityEvent = true;
      connected = !intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
      failover = intent.getBooleanExtra(ConnectivityManager.EXTRA_IS_FAILOVER, false);
      connectivityChanged = true;
      Log.i("OpenVPNService", String.format("ConnectivityReceiver: CONNECTIVITY_ACTION conn=%b fo=%b", connected, failover));
    } else {
      Log.i("OpenVPNService", String.format("ConnectivityReceiver: UNKNOWN INTENT: %s", intent.toString()));
    }

    if (screenEvent || connectivityEvent) {
      boolean resume = true;

      // Example: with pause_vpn_on_blanked_screen on, a SCREEN_OFF sets resume false, and a later
      // CONNECTIVITY_ACTION still sees screenOn false and keeps the VPN paused.
      if (pvbs && screenChanged && !screenOn) {
        resume = false;
      }

      if (connectivityChanged && !connected) {
        resume = false;
      }

      if (service.connectionActive) {
        if (resume && !vpnResumed) {
          Log.i("OpenVPNService", "ConnectivityReceiver: triggering VPN resume");
          service.resumeVpn();
          vpnResumed = resume;
        } else if (!resume && vpnResumed) {
          Log.i("OpenVPNService", "ConnectivityReceiver: triggering VPN pause");
          service.pauseVpn();
          vpnResumed = resume;
        } else if (screenEvent && screenOn && resume && !pvbs) {
          Log.i("OpenVPNService", "ConnectivityReceiver: triggering special VPN resume");
          service.resumeVpn();
        } else if (connectivityEvent && failover && resume && failoverSeen && timeSinceLastEvent() > reconnectDelayMs) {
          Log.i("OpenVPNService", "ConnectivityReceiver: triggering VPN reconnect");
          service.reconnect(2);
        }
      }

      // Recorded after the checks above, so timeSinceLastEvent measures from the previous
      // connectivity event, even when no connection was active.
      if (connectivityEvent) {
        failoverSeen = true;
        markEventTime();
      }
    }
  }
}
