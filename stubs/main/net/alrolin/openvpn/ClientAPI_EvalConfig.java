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

  public boolean getError() { return error; }
  public String getMessage() { return message; }
  public String getUserlockedUsername() { return userLockedUsername; }
  public String getProfileName() { return profileName; }
  public String getFriendlyName() { return friendlyName; }
  public boolean getAutologin() { return autologin; }
  public boolean getExternalPki() { return externalPki; }
  public String getStaticChallenge() { return staticChallenge; }
  public boolean getStaticChallengeEcho() { return staticChallengeEcho; }
  public boolean getPrivateKeyPasswordRequired() { return privateKeyPasswordRequired; }
  public boolean getAllowPasswordSave() { return allowPasswordSave; }
  public ClientAPI_ServerEntryVector getServerList() { return servers; }
}
