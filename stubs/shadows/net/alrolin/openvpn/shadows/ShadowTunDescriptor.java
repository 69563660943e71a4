/*
 * Stand-in for the phone's TUN device (with ShadowVpnServiceBuilder), as a Robolectric shadow:
 * lets the tunnel's descriptor be detached, which Robolectric's ParcelFileDescriptor cannot.
 */
package net.alrolin.openvpn.shadows;

import android.os.ParcelFileDescriptor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowParcelFileDescriptor;

@Implements(ParcelFileDescriptor.class)
public class ShadowTunDescriptor extends ShadowParcelFileDescriptor {
  @Implementation
  protected int detachFd() {
    return getFd();
  }
}
