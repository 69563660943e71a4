/* Stand-in for the OpenVPN engine's Java API (native on a phone): how a connection ended. */
package net.alrolin.openvpn;

public class ClientAPI_Status {
  boolean error;
  String message = "";
}
