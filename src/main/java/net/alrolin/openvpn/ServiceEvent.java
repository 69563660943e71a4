package net.alrolin.openvpn;

import matss.ghornetvpn.ph.R;

/**
 * What the service tells its client about the connection: the engine's event, the string that
 * names it (0 where the engine's own text is shown) and the state it leaves the client in.
 */
public class ServiceEvent {
  final String name;
  final String info;
  final boolean error;
  final int textRes;
  final VpnState state;

  ServiceEvent(String name, String info, boolean error) {
    this.name = name;
    this.info = info;
    this.error = error;
    textRes = name.equals("CONNECTED") ? R.string.connected
        : name.equals("AUTH_FAILED") ? R.string.auth_failed
        : name.equals("PROXY_ERROR") ? R.string.proxy_error : 0;
    state = name.equals("CONNECTED") || name.equals("PAUSE") || name.equals("RESUME") ? VpnState.ACTIVE
        : name.equals("RECONNECTING") ? VpnState.CONNECTING : VpnState.IDLE;
  }
}
