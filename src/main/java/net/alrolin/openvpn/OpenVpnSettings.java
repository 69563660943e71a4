package net.alrolin.openvpn;

/**
 * Route and option calls return a boolean result; tun_builder_teardown returns nothing.
 */
public interface OpenVpnSettings {
  boolean tun_builder_add_route(String address, int prefix_length, boolean ipv6);

  boolean tun_builder_add_search_domain(String domain);

  /**
   * Unlike tun_builder_add_route, this also takes a gateway and ipv6 and net30 flags.
   */
  boolean tun_builder_add_address(String address, int prefix_length, String gateway, boolean ipv6, boolean net30);

  boolean tun_builder_exclude_route(String address, int prefix_length, boolean ipv6);

  boolean tun_builder_set_session_name(String name);

  boolean tun_builder_add_dns_server(String address, boolean ipv6);

  boolean tun_builder_set_remote_address(String address, boolean ipv6);

  boolean tun_builder_reroute_gw(boolean ipv4, boolean ipv6, long flags);

  boolean tun_builder_set_mtu(int mtu);

  void tun_builder_teardown(boolean disconnect);

  int tun_builder_establish();
}
