/*
 * Holds one evaluated OpenVPN profile: its display name, the attributes read from a
 * ClientAPI_EvalConfig, its server list, and short-lived session state. The constructor derives
 * everything once; on a failed eval only the name and the error message are filled. Credentials
 * come from an expiring TimedCredential cache that is checked lazily, with the static challenge as
 * fallback. An optional ProxySession is kept until it expires. The EPKI alias is mirrored in
 * service.prefs under the profile name, and each change to it is reported through
 * service.onProfileChanged.
 */
package net.alrolin.openvpn;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import matss.ghornetvpn.ph.R;

public class Profile {
  private final OpenVPNService service;
  public String source; // Profile source: "imported" or "bundled"
  public String fileName; // Name of the .ovpn file backing the profile
  String name; // Display name
  private String errorMessage; // Description of eval validation failure

  // Attributes derived from profile eval
  private String userLockName;
  private boolean autoLogin;
  private boolean epkiEnabled;
  private String epkiAlias; // Assigned EPKI key alias
  private boolean privateKeyPasswordRequired;
  private boolean allowPasswordSave;
  private StatusInfo staticChallenge;
  private ServerList servers;
  private ProxySession proxySession;

  void setEpkiAlias(String alias) {
    epkiAlias = alias; // Keep a copy of this value in the profile object
    // Stored under the profile name, so the constructor reads it back for any profile that ends up
    // with the same name.
    service.prefs.setString(name, "epki_alias", alias);
    service.onProfileChanged();
  }

  /**
   * Used to drop an alias from each profile that holds it; a null alias never matches, because
   * epkiAlias must be non-null and equals(null) is false.
   */
  final void clearEpkiAliasIfMatches(String alias) {
    if (epkiAlias != null && epkiAlias.equals(alias)) {
      epkiAlias = null;
      service.prefs.remove(name, "epki_alias");
      service.onProfileChanged();
    }
  }

  /**
   * Expiring credentials for this session; the credential getters read it only after
   * dropExpiredCache has discarded a stale entry.
   */
  TimedCredential sessionCache;

  // Check if cached credentials are stale, and drop them automatically if necessary
  private void dropExpiredCache() {
    if (sessionCache != null && sessionCache.isExpired()) {
      sessionCache = null;
    }
  }

  final boolean isEpkiEnabled() {
    return epkiEnabled;
  }

  final String getEpkiAlias() {
    return epkiAlias;
  }

  public String getSource() {
    return source;
  }

  Profile(OpenVPNService service, String source, String fileName, boolean imported, ClientAPI_EvalConfig v) {
    this.service = service;
    this.source = source;
    this.fileName = fileName;

    // Imported profiles are named from their file name: reduced by FileUtil.baseName when it is a
    // profile file, then URL-decoded, so "a+b%20c" becomes "a b c". If decoding fails, the
    // undecoded name is kept.
    if (imported) {
      name = fileName;
      if (FileUtil.isProfileFileName(name)) name = FileUtil.baseName(name);
      try {
        name = URLDecoder.decode(name, "UTF-8");
      } catch (UnsupportedEncodingException e) {
        Log.e("OpenVPNService", "UnsupportedEncodingException when decoding profile filename", e);
      }
    } else {
      name = fileName;
    }

    // v.getError() true means the eval failed; on that path servers, userLockName and epkiAlias
    // stay null.
    if (!v.getError()) {
      // Get connection profile attributes
      userLockName = v.getUserlockedUsername();
      autoLogin = v.getAutologin();
      epkiEnabled = v.getExternalPki();
      privateKeyPasswordRequired = v.getPrivateKeyPasswordRequired();
      allowPasswordSave = v.getAllowPasswordSave();

      // Build static challenge
      String scv = v.getStaticChallenge();
      // A non-empty challenge text becomes a StatusInfo whose label is the text and whose enabled
      // flag carries the echo setting.
      if (scv.length() > 0) {
        StatusInfo sc = new StatusInfo();
        sc.label = scv;
        sc.enabled = v.getStaticChallengeEcho();
        sc.verified = true;
        staticChallenge = sc;
      }

      // Build the display name for profiles that were not imported
      if (!imported) {
        String dfn = v.getProfileName();
        String ufn = v.getFriendlyName();
        String isource = (source != null && !source.equals("imported")) ? source : null;

        // Override the default name if a friendly name is specified
        boolean specialName = false;
        if (ufn.length() > 0) {
          specialName = true;
          dfn = ufn;
        }

        // Normalize the file name
        String ffn = fileName;
        // A generic client.ovpn (in any case) and a file name equal to the display name add
        // nothing, so both are dropped.
        if (ffn != null && ffn.equalsIgnoreCase("client.ovpn")) ffn = null;
        if (FileUtil.isProfileFileName(ffn)) ffn = FileUtil.baseName(ffn);
        if (ffn != null && dfn != null && ffn.equals(dfn)) ffn = null;

        // Initialize profile name if specified
        StringBuffer psb = new StringBuffer();
        // The name starts with the display name, then the autologin suffix or ffn.
        psb.append(dfn);
        // Example: profile name "corp", file client.ovpn, autologin on and no friendly name give
        // "corp" followed by the autologin suffix.
        if (autoLogin && !specialName && ffn == null) {
          psb.append(service.getText(R.string.autologin_suffix).toString());
        }
        // Only a non-null ffn appends "/" followed by it.
        if (isource != null || ffn != null) {
          if (ffn != null) psb.append("/").append(ffn);
        }
        name = psb.toString();
      }

      // Build server-list
      servers = new ServerList();
      ClientAPI_ServerEntryVector sv = v.getServerList();
      int size = (int) sv.size();
      for (int i = 0; i < size; ++i) {
        ClientAPI_ServerEntry se = sv.get(i);
        ServerEntry s = new ServerEntry();
        s.server = se.getServer();
        s.friendlyName = se.getFriendlyName();
        servers.entries.add(s);
      }

      // EPKI alias
      epkiAlias = service.prefs.getString(name, "epki_alias");
    } else {
      errorMessage = v.getMessage();
    }
  }

  /**
   * An expired or absent session is replaced by a fresh one when createNew is set; otherwise it is
   * dropped and null is returned.
   */
  public ProxySession getProxySession(boolean createNew) {
    // Initialize or get a proxy session
    if (proxySession == null || proxySession.isExpired()) {
      if (createNew) {
        proxySession = new ProxySession();
      } else {
        proxySession = null;
      }
    }
    return proxySession;
  }

  public String getOvpnContent() {
    // For bundled profiles the file name itself is returned. Otherwise FileUtil.fileNameForProfile
    // is tried by name, falling back to fileName when it returns null.
    if (source != null && source.equals("bundled")) {
      return fileName;
    }
    String fn = FileUtil.fileNameForProfile(name);
    return fn != null ? fn : fileName;
  }

  public String getErrorMessage() {
    return errorMessage;
  }

  public String getTypeLabel() {
    // Autologin takes precedence over EPKI, which takes precedence over standard.
    return isAutoLogin() ? service.getText(R.string.profile_type_autologin).toString() :
      isEpkiEnabled() ? service.getText(R.string.profile_type_epki).toString() :
        service.getText(R.string.profile_type_standard).toString();
  }

  public String getName() {
    return name;
  }

  public String getUserLockName() {
    return userLockName;
  }

  public boolean isAutoLogin() {
    return autoLogin;
  }

  public ServerList getServerList() {
    return servers;
  }

  public boolean hasServers() {
    return servers.entries.size() > 0;
  }

  public boolean hasUserLock() {
    return userLockName.length() > 0;
  }

  public boolean isEpkiPending() {
    // True while EPKI is required but no key alias has been chosen yet.
    return epkiEnabled && epkiAlias == null;
  }

  public boolean isPrivateKeyPasswordRequired() {
    return privateKeyPasswordRequired;
  }

  public boolean allowsPasswordSave() {
    return allowPasswordSave;
  }

  public boolean isImported() {
    // Any non-null source other than "bundled" counts as imported; a null source does not.
    return source != null && !source.equals("bundled");
  }

  public boolean isCustom() {
    return isImported();
  }

  public void clearProxySession() {
    proxySession = null;
  }

  public boolean hasCachedCredentials() {
    dropExpiredCache();
    return sessionCache != null;
  }

  public long getCacheRemainingMillis() {
    // Zero when no unexpired cache exists; hasCachedCredentials drops a stale one first.
    return hasCachedCredentials() ? sessionCache.remainingMillis() : 0;
  }

  public boolean hasCredentials() {
    dropExpiredCache();
    return staticChallenge != null || sessionCache != null;
  }

  public StatusInfo getCredentials() {
    dropExpiredCache();
    // The cached session credentials take priority over the static challenge; null when neither
    // exists.
    return sessionCache != null ? sessionCache.credentials : staticChallenge;
  }

  @Override
  public String toString() {
    return String.format("Profile name='%s' ofn='%s' userlock=%s auto=%b epki=%b/%s sl=%s sc=%s dc=%s", name, fileName, userLockName, autoLogin, epkiEnabled, epkiAlias, servers != null ? servers.toString() : "null",
        staticChallenge != null ? staticChallenge.toString() : "null",
        sessionCache != null ? sessionCache.toString() : "null");
  }

  public void clearCachedCredentials() {
    sessionCache = null;
  }

  public void clearEpkiAlias() {
    if (epkiAlias != null) {
      epkiAlias = null;
      service.prefs.remove(name, "epki_alias");
      service.onProfileChanged();
    }
  }
}
