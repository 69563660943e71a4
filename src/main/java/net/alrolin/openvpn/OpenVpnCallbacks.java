/*
 * Contract between the VPN engine and its host, covering status, event and log reports, pause
 * queries, external PKI requests, settings and socket protection.
 */
package net.alrolin.openvpn;

public interface OpenVpnCallbacks {
  void onStatus(ClientAPI_Status statusInfo);
  void onEvent(ClientAPI_Event clientAPI_Event);
  void onLog(ClientAPI_LogInfo logInfo);
  boolean shouldPause();
  void onExternalPkiCertRequest(ClientAPI_ExternalPKICertRequest certRequest);
  void onExternalPkiSignRequest(ClientAPI_ExternalPKISignRequest signRequest);
  OpenVpnSettings getConfig();
  boolean protectSocket(int socket);
}
