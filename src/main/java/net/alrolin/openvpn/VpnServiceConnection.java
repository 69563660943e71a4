/*
 * Links a VpnClientBase to its VPN service. On connect it stores the service taken from the
 * binder, registers the client with it and then notifies the client; on disconnect it clears the
 * reference.
 */
package net.alrolin.openvpn;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

class VpnServiceConnection implements ServiceConnection {

  private final VpnClientBase client;

  VpnServiceConnection(VpnClientBase client) {
    this.client = client;
  }

  @Override
  public void onServiceConnected(ComponentName className, IBinder binder) {
    client.service = ((ServiceBinder) binder).getService();
    Log.d("OpenVPNClientBase", "CLIBASE: onServiceConnected: " + client.service.toString());
    client.service.setClient(client);
    // Runs last so that onServiceBound sees the service already set and linked to the client.
    client.onServiceBound();
  }

  @Override
  public void onServiceDisconnected(ComponentName className) {
    Log.d("OpenVPNClientBase", "CLIBASE: onServiceDisconnected");
    client.service = null;
  }
}
