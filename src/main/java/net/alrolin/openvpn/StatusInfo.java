/*
 * Holds a label plus enabled and verified flags, written within the package and read through
 * getters.
 */
package net.alrolin.openvpn;

public class StatusInfo {

  String label;
  boolean enabled;
  boolean verified;

  public String getLabel() {
    return label;
  }

  public boolean isEnabled() {
    return enabled;
  }

  public boolean isVerified() {
    return verified;
  }

  @Override
  public String toString() {
    // Yields e.g. "tun/true/false".
    return String.format("%s/%b/%b", this.label, this.enabled, this.verified);
  }
}
