/* Stand-in for the OpenVPN engine's Java API (native on a phone): what one connection is given. */
package net.alrolin.openvpn;

/**
 * Holds what one connection is given. Each setter only stores its argument in a package-private
 * field, with no check on the value.
 */
public class ClientAPI_Config {
  String content = "";
  String proxyHost = "";
  String proxyPort = "";
  String proxyUsername;
  String proxyPassword;
  boolean proxyAllowCleartextAuth;
  String username = "";
  String password = "";
  StatusInfo credentials;
  boolean disableClientCert;

  public void setContent(String content) {
    this.content = content;
  }

  public void setProxyHost(String proxyHost) {
    this.proxyHost = proxyHost;
  }

  public void setProxyPort(String proxyPort) {
    this.proxyPort = proxyPort;
  }

  public void setProxyUsername(String proxyUsername) {
    this.proxyUsername = proxyUsername;
  }

  public void setProxyPassword(String proxyPassword) {
    this.proxyPassword = proxyPassword;
  }

  public void setProxyAllowCleartextAuth(boolean allow) {
    this.proxyAllowCleartextAuth = allow;
  }

  public void setUsername(String username) {
    this.username = username;
  }

  public void setPassword(String password) {
    this.password = password;
  }

  public void setCredentials(StatusInfo credentials) {
    this.credentials = credentials;
  }

  public void setDisableClientCert(boolean disableClientCert) {
    this.disableClientCert = disableClientCert;
  }
}
