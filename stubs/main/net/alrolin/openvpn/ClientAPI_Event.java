/* Stand-in for the OpenVPN engine's Java API (native on a phone): an event of a connection. */
package net.alrolin.openvpn;

public class ClientAPI_Event {
  String name;
  String info;
  boolean error;
}
