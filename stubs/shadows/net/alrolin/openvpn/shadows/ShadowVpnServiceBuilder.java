/*
 * Stand-in for the phone's TUN device behind VpnService.Builder, as a Robolectric shadow: the
 * String overloads record the tunnel's addresses, routes and DNS servers, and establish() hands
 * out one end of a real pipe as the tunnel's descriptor.
 */
package net.alrolin.openvpn.shadows;

import android.net.VpnService;
import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(VpnService.Builder.class)
public class ShadowVpnServiceBuilder {
  // What the last builders were given, for anyone who looks at the device.
  public static final List<String> addresses = new ArrayList<>();
  public static final List<String> routes = new ArrayList<>();
  public static final List<String> dnsServers = new ArrayList<>();

  @RealObject
  private VpnService.Builder realBuilder;

  @Implementation
  protected VpnService.Builder addAddress(String address, int prefixLength) {
    addresses.add(address + "/" + prefixLength);
    return realBuilder;
  }

  @Implementation
  protected VpnService.Builder addRoute(String address, int prefixLength) {
    routes.add(address + "/" + prefixLength);
    return realBuilder;
  }

  @Implementation
  protected VpnService.Builder addDnsServer(String address) {
    if (address.isEmpty()) throw new IllegalArgumentException("Bad address");
    dnsServers.add(address);
    return realBuilder;
  }

  @Implementation
  protected ParcelFileDescriptor establish() throws IOException {
    ParcelFileDescriptor[] pipe = ParcelFileDescriptor.createPipe();
    pipe[1].close();
    return pipe[0];
  }
}
