/*
 * Profile subclass that adds a public label field; construction is left entirely to Profile.
 */
package net.alrolin.openvpn;

public class ProfileVariant extends Profile {
  public String label;
  private final OpenVPNService service;

  ProfileVariant(OpenVPNService s, String source, String ofn, boolean from_file, ClientAPI_EvalConfig v) {
    super(s, source, ofn, from_file, v);
    service = s;
  }
}
