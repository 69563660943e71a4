/*
 * Tracks the proxy a profile connects through, together with the credentials to use and a
 * two-minute lifetime. setProxy binds the session to a ProxyList entry and restarts its clock.
 * applyToConfig copies host, port and credentials into a ClientAPI_Config. reconnectProxy takes
 * new credentials for the same proxy, optionally saves them, counts the retry and hands back the
 * stored intent. releaseProxy saves a changed entry and forgets the session credentials.
 */
package net.alrolin.openvpn;

import android.content.Intent;
import android.os.SystemClock;

class ProxySession {
  private Intent intent;
  private ProxyEntry proxy;
  private String profileName;
  private String proxyUsername;
  private String proxyPassword;
  private long expiresAt;
  /**
   * Set once reconnectProxy has supplied credentials; setProxy then keeps those credentials
   * instead of reloading them.
   */
  private boolean configured;
  private boolean cleartextAuth;
  private int retryCount;

  private void reset() {
    profileName = null;
    proxy = null;
    intent = null;
    expiresAt = 0;
    configured = false;
    proxyUsername = null;
    proxyPassword = null;
    cleartextAuth = false;
    retryCount = 0;
  }

  public Intent reconnectProxy(String proxyName, String username, String password, boolean saveCredentials, ProxyList proxies) {
    Intent retryIntent = null;

    // Returns null unless the named proxy is the one already bound and both new credentials are
    // non-null.
    if (proxy != null && proxy.getName().equals(proxyName) && username != null && password != null) {
      // Save the new credentials in the session for the reconnect attempt
      proxyUsername = username;
      proxyPassword = password;
      configured = true;

      if (saveCredentials) {
        proxy.username = username;
        proxy.password = password;
        proxy.saveCredentials = saveCredentials;
        proxies.put(proxy);
        proxies.save();
      }

      retryCount += 1;
      retryIntent = intent;
    }

    return retryIntent;
  }

  public void putExtras(Intent intent) {
    if (proxy != null && profileName != null) {
      intent.putExtra("net.alrolin.openvpn.PROFILE", profileName);
      intent.putExtra("net.alrolin.openvpn.PROXY_NAME", proxy.getName());
      intent.putExtra("net.alrolin.openvpn.N_RETRIES", retryCount);
      intent.putExtra("net.alrolin.openvpn.EXPIRES", expiresAt);
    }
  }

  public void setProxy(Intent intent, String profileName, String proxyName, String username, String password, boolean cleartextAuth, ProxyList proxies, boolean doNotReset) {
    // Nothing is updated when doNotReset is set
    if (!doNotReset) {
      ProxyEntry p = proxies.get(proxyName);

      // A proxy name missing from the list wipes the whole session through reset.
      if (p != null) {
        // Update the proxy references.
        proxy = p;
        this.profileName = profileName;
        this.intent = intent;
        this.cleartextAuth = cleartextAuth;
        retryCount = 0;

        // The session expires two minutes from now
        expiresAt = SystemClock.elapsedRealtime() + 120000;

        // Establish if the credentials have not previously been set in this session
        if (!configured) {
          // Explicit credentials win; otherwise the ones saved in the proxy entry are used.
          if (username != null && password != null) {
            proxyUsername = username;
            proxyPassword = password;
          } else {
            proxyUsername = p.username;
            proxyPassword = p.password;
          }
        }
      } else {
        // Entry is no longer available
        reset();
      }
    }
  }

  public void applyToConfig(ClientAPI_Config config) {
    if (proxy != null) {
      config.setProxyHost(proxy.host);
      config.setProxyPort(proxy.port);
      if (proxyUsername != null && proxyPassword != null) {
        config.setProxyUsername(proxyUsername);
        config.setProxyPassword(proxyPassword);
      }
      // The cleartext permission comes from the proxy entry; the session's own cleartextAuth flag
      // is only reported by isCleartextAllowed.
      config.setProxyAllowCleartextAuth(proxy.allowCleartextAuth);
    }
  }

  public void releaseProxy(ProxyList proxies) {
    if (proxy != null && proxy.needsSave()) {
      proxies.put(proxy);
      proxies.save();
    }

    proxyUsername = null;
    proxyPassword = null;
  }

  public boolean isCleartextAllowed() {
    return proxy != null && cleartextAuth;
  }

  public String getProxyName() {
    return proxy != null ? proxy.getName() : null;
  }

  public boolean isExpired() {
    // An expiresAt of 0, as after reset or before the first setProxy, means the session never
    // expires.
    return expiresAt != 0 && SystemClock.elapsedRealtime() > expiresAt;
  }
}
