/*
 * Binder returned to local clients, giving them the owning OpenVPNService instance.
 */
package net.alrolin.openvpn;

import android.os.Binder;

public class ServiceBinder extends Binder {
  private final OpenVPNService service;

  public ServiceBinder(OpenVPNService service) {
    this.service = service;
  }

  OpenVPNService getService() {
    return service;
  }
}
