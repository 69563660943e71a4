/* Stand-in for the OpenVPN engine's Java API (native on a phone): one server of a profile. */
package net.alrolin.openvpn;

public class ClientAPI_ServerEntry {
  String server = "";
  String friendlyName = "";

  public String getServer() {
    return server;
  }

  public String getFriendlyName() {
    return friendlyName;
  }
}
