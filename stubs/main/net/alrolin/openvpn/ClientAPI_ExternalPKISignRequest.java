/* Stand-in for the OpenVPN engine's Java API (native on a phone): a request to sign data with an external-PKI profile's key. */
package net.alrolin.openvpn;

public class ClientAPI_ExternalPKISignRequest {
  String data; // Base64
  String sig; // Base64
  boolean error;
  String errorText = "";
}
