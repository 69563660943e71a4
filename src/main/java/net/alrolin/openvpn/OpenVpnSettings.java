package net.alrolin.openvpn;

/**
 * Route and option calls return a boolean result; setPersistTun returns nothing.
 */
public interface OpenVpnSettings {
  boolean addRouteWithFlag(String s, int i, boolean flag);

  boolean addRoute2(String route);

  /**
   * Unlike addRouteWithFlag, this also takes a gateway and ipv4 and excl flags.
   */
  boolean addRouteWithGateway(String s, int i, String gateway, boolean ipv4, boolean excl);

  boolean removeRouteWithFlag(String s, int i, boolean flag);

  boolean removeRoute(String route);

  boolean setOption(String name, boolean value);

  boolean clearOption(String name, boolean value);

  boolean setTimeouts(boolean rereId, boolean rereInt, long socks);

  boolean hasFlag(int i);

  void setPersistTun(boolean persist);

  int getMtu();
}
