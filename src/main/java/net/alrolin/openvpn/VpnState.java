package net.alrolin.openvpn;

/**
 * The client's view of the connection.
 */
public enum VpnState {
  IDLE, CONNECTING, ACTIVE
}
