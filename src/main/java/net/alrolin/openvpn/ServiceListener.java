/*
 * Callbacks from the service for status events, authentication requests and pending-intent
 * creation.
 */
package net.alrolin.openvpn;

import android.app.PendingIntent;

public interface ServiceListener {
  void onStatusUpdate(ServiceEvent status);

  void onAuthRequest(AuthRequest ar);

  PendingIntent createPendingIntent(int n);
}
