/*
 * Unchecked exception with no message or cause; only its type carries meaning.
 */
package net.alrolin.openvpn;

public class OpenVpnException extends RuntimeException {
  public OpenVpnException() {}
}
