/* Stand-in for the OpenVPN engine's Java API (native on a phone): one log line. */
package net.alrolin.openvpn;

public class ClientAPI_LogInfo {
  String text;
}
