package net.alrolin.openvpn;

public class ServerEntry {
  String server; // Hostname or IP address
  String friendlyName; // Optional descriptive name, if blank server is used

  /**
   * Falls back to server when friendlyName is empty; friendlyName must not be null.
   */
  public String getDisplayName() {
    return friendlyName.length() > 0 ? friendlyName : server;
  }

  @Override
  public String toString() {
    return String.format("%s/%s", server, friendlyName);
  }
}
