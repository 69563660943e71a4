/* Stand-in for the OpenVPN engine's Java API (native on a phone): what evaluating a profile's text found. */
package net.alrolin.openvpn;

import java.util.ArrayList;

public class ClientAPI_EvalConfig {
  boolean error;
  String message = "";
  String userLockedUsername = "";
  String profileName = "";
  String friendlyName = "";
  boolean autologin;
  boolean externalPki;
  String staticChallenge = "";
  boolean staticChallengeEcho;
  boolean privateKeyPasswordRequired;
  boolean allowPasswordSave;
  ClientAPI_ServerEntryVector servers = new ClientAPI_ServerEntryVector();
  // The first remote's port, and every directive of the text split into its words.
  int port;
  ArrayList<String[]> directives = new ArrayList<>();

  public boolean b() { return error; }
  public String c() { return message; }
  public String d() { return userLockedUsername; }
  public String e() { return profileName; }
  public String f() { return friendlyName; }
  public boolean g() { return autologin; }
  public boolean h() { return externalPki; }
  public String i() { return staticChallenge; }
  public boolean j() { return staticChallengeEcho; }
  public boolean k() { return privateKeyPasswordRequired; }
  public boolean l() { return allowPasswordSave; }
  public ClientAPI_ServerEntryVector m() { return servers; }
}
