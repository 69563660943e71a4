/*
 * Carries a single token string, handed to ServiceListener.onAuthRequest.
 */
package net.alrolin.openvpn;

public class AuthRequest {
  String token;
}
