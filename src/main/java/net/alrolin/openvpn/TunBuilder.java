/*
 * Implements the OpenVpnSettings tun_builder callbacks on top of Android's VpnService.Builder, for
 * the enclosing OpenVPNService. Each callback logs its arguments and forwards them to the matching
 * builder call. Any exception becomes a BUILDER_ERROR log line plus a false return, or -1 from
 * tun_builder_establish. Addresses, routes, DNS servers, search domains, MTU and session name must
 * be set on the builder before tun_builder_establish creates the interface and hands back its raw
 * file descriptor.
 */
package net.alrolin.openvpn;

import android.app.PendingIntent;
import android.net.VpnService;
import android.util.Log;

class TunBuilder extends VpnService.Builder implements OpenVpnSettings {
  private final OpenVPNService service;

  TunBuilder(OpenVPNService service) {
    // VpnService.Builder is an inner class of VpnService, so its constructor needs the service as
    // the enclosing instance.
    service.super();
    this.service = service;
  }

  private void logBuilderError(String functionName, Exception e) {
    Log.d("OpenVPNService", String.format("BUILDER_ERROR: %s %s", functionName, e.toString()));
  }

  @Override
  public int tun_builder_establish() {
    int fd = -1;
    try {
      Log.d("OpenVPNService", "BUILDER: establish");
      // When a pending intent is available, it lets the system open the app's configure screen for
      // this VPN.
      PendingIntent pi = OpenVPNService.clientPendingIntent(service, 0);
      if (pi != null) {
        setConfigureIntent(pi);
      }
      // detachFd passes ownership of the descriptor to the caller. If establish() returns null,
      // for example when the VPN has not been prepared, the resulting exception leaves fd at -1.
      fd = establish().detachFd();
    } catch (Exception e) {
      logBuilderError("tun_builder_establish", e);
    }
    return fd;
  }

  @Override
  public void tun_builder_teardown(boolean on) {
    try {
      Log.d("OpenVPNService", String.format("BUILDER: teardown disconnect=%b", on));
    } catch (Exception e) {
      logBuilderError("tun_builder_teardown", e);
    }
  }

  @Override
  public boolean tun_builder_set_mtu(int mtu) {
    boolean ok = true;
    try {
      Log.d("OpenVPNService", String.format("BUILDER: set_mtu %d", mtu));
      setMtu(mtu);
    } catch (Exception e) {
      logBuilderError("tun_builder_set_mtu", e);
      ok = false;
    }
    return ok;
  }

  @Override
  public boolean tun_builder_add_search_domain(String domain) {
    boolean ok = true;
    try {
      Log.d("OpenVPNService", String.format("BUILDER: add_search_domain %s", domain));
      addSearchDomain(domain);
    } catch (Exception e) {
      logBuilderError("tun_builder_add_search_domain", e);
      ok = false;
    }
    return ok;
  }

  @Override
  public boolean tun_builder_add_address(String address, int prefix_length, String gateway, boolean ipv6, boolean net30) {
    boolean ok = true;
    try {
      Log.d("OpenVPNService", String.format("BUILDER: add_address %s/%d %s ipv6=%b net30=%b", address, prefix_length, gateway, ipv6, net30));
      // Only the address and prefix reach the builder; gateway, ipv6 and net30 are just logged.
      addAddress(address, prefix_length);
    } catch (Exception e) {
      logBuilderError("tun_builder_add_address", e);
      ok = false;
    }
    return ok;
  }

  @Override
  public boolean tun_builder_add_route(String address, int prefix_length, boolean ipv6) {
    boolean ok = true;
    try {
      Log.d("OpenVPNService", String.format("BUILDER: add_route %s/%d ipv6=%b", address, prefix_length, ipv6));
      // The builder infers the address family from the string, so the ipv6 flag is only logged.
      addRoute(address, prefix_length);
    } catch (Exception e) {
      logBuilderError("tun_builder_add_route", e);
      ok = false;
    }
    return ok;
  }

  @Override
  public boolean tun_builder_add_dns_server(String address, boolean ipv6) {
    boolean ok = true;
    try {
      Log.d("OpenVPNService", String.format("BUILDER: add_dns_server %s ipv6=%b", address, ipv6));
      addDnsServer(address);
    } catch (Exception e) {
      logBuilderError("tun_builder_add_dns_server", e);
      ok = false;
    }
    return ok;
  }

  @Override
  public boolean tun_builder_reroute_gw(boolean ipv4, boolean ipv6, long flags) {
    boolean ok = true;
    try {
      Log.d("OpenVPNService", String.format("BUILDER: reroute_gw ipv4=%b ipv6=%b flags=%d", ipv4, ipv6, flags));
      // Default routes are only added when flag bit 0x10000 is clear
      if ((flags & 65536) == 0) {
        if (ipv4)
          addRoute("0.0.0.0", 0);
        if (ipv6)
          addRoute("::", 0);
      }
    } catch (Exception e) {
      logBuilderError("tun_builder_add_route", e);
      ok = false;
    }
    return ok;
  }

  @Override
  public boolean tun_builder_set_session_name(String name) {
    boolean ok = true;
    try {
      Log.d("OpenVPNService", String.format("BUILDER: set_session_name %s", name));
      // The session label is the current profile's name, and the name argument is only logged. A
      // null currentProfile ends in a caught exception and a false return.
      setSession(service.currentProfile.getName());
    } catch (Exception e) {
      logBuilderError("tun_builder_set_session_name", e);
      ok = false;
    }
    return ok;
  }

  @Override
  public boolean tun_builder_exclude_route(String address, int prefix_length, boolean ipv6) {
    boolean ok = true;
    try {
      Log.d("OpenVPNService", String.format("BUILDER: exclude_route %s/%d ipv6=%b (NOT IMPLEMENTED)", address, prefix_length, ipv6));
    } catch (Exception e) {
      logBuilderError("tun_builder_exclude_route", e);
      ok = false;
    }
    return ok;
  }

  @Override
  public boolean tun_builder_set_remote_address(String address, boolean ipv6) {
    boolean ok = true;
    try {
      Log.d("OpenVPNService", String.format("BUILDER: set_remote_address %s ipv6=%b", address, ipv6));
    } catch (Exception e) {
      logBuilderError("tun_builder_set_remote_address", e);
      ok = false;
    }
    return ok;
  }
}
