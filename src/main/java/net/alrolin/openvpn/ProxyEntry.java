package net.alrolin.openvpn;

/**
 * One saved HTTP proxy, named "host:port".
 */
class ProxyEntry {
  String host;
  String port;
  String username;
  String password;
  boolean saveCredentials;
  boolean allowCleartextAuth;

  String getName() {
    return host + ":" + port;
  }

  /**
   * An entry whose credentials are to be kept is written back after a connection.
   */
  boolean needsSave() {
    return saveCredentials;
  }
}
