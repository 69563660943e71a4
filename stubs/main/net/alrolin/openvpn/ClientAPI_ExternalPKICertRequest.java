/* Stand-in for the OpenVPN engine's Java API (native on a phone): a request for the client certificate of an external-PKI profile. */
package net.alrolin.openvpn;

public class ClientAPI_ExternalPKICertRequest {
  String cert;
  boolean error;
  String errorText = "";
}
