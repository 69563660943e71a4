/*
 * Runs as the VPN service. On creation it loads profiles and saved proxies and listens for screen
 * and connectivity broadcasts. connect builds an engine config from a profile file plus intent
 * extras, then runs the engine's connect on a separate thread. The engine calls back into this
 * object for events, log lines, pause checks, certificates, signatures, tunnel settings and socket
 * protection. Events and log lines go into a synchronized in-memory log, and status and credential
 * requests are posted to the main thread for the single registered client.
 */
package net.alrolin.openvpn;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.VpnService;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.security.KeyChain;
import android.security.KeyChainException;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.cert.X509Certificate;
import java.util.ArrayList;

/**
 * Loads the profiles, runs the engine for one connection at a time on its own thread, and tells
 * its client what the engine reports.
 */
public class OpenVPNService extends VpnService implements OpenVpnCallbacks {
  static final String EXTRA = "net.alrolin.openvpn.";
  /**
   * Set from onCreate until onDestroy; it is static, so code without a service reference can read
   * it.
   */
  static boolean running;

  PrefUtil prefs;
  ProxyList proxies;
  ProfileList profiles;
  /**
   * Volatile because the engine thread and the main thread both read these fields.
   */
  volatile Profile currentProfile;
  volatile boolean connectionActive;
  private volatile boolean paused;
  private volatile ClientAPI_OpenVPNClient engine;
  private ServiceListener client;
  private final ArrayList<String> log = new ArrayList<>();
  /**
   * Client callbacks are posted here so they run on the main thread, not on the engine thread.
   */
  private final Handler mainHandler = new Handler(Looper.getMainLooper());
  private ConnectivityReceiver receiver;

  static PendingIntent clientPendingIntent(OpenVPNService service, int requestCode) {
    // Null when no client is registered.
    return service.client != null ? service.client.createPendingIntent(requestCode) : null;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    running = true;
    prefs = new PrefUtil(this);
    proxies = new ProxyList(prefs.prefs);
    loadProfiles();
    receiver = new ConnectivityReceiver(this);
    IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
    filter.addAction(Intent.ACTION_SCREEN_OFF);
    filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
    registerReceiver(receiver, filter);
  }

  @Override
  public void onDestroy() {
    stopVpn();
    unregisterReceiver(receiver);
    running = false;
    super.onDestroy();
  }

  @Override
  public IBinder onBind(Intent intent) {
    // System binds arrive with VpnService.SERVICE_INTERFACE and must get the platform's binder;
    // every other bind gets the app's ServiceBinder.
    return SERVICE_INTERFACE.equals(intent.getAction()) ? super.onBind(intent) : new ServiceBinder(this);
  }

  /**
   * Bundled profiles first, then imported ones, sorted by name.
   */
  void loadProfiles() {
    ProfileList list = new ProfileList(this);
    // Bundled profiles load first, so an error there skips the imported ones. Whatever loaded
    // before the error is still sorted and kept.
    try {
      list.loadFromSource("bundled");
      list.loadFromSource("imported");
    } catch (IOException e) {
      addLog("PROFILE: error listing profiles: " + e);
    }
    list.sortByName();
    profiles = list;
  }

  String readProfileContent(String source, String fileName) throws IOException {
    // Bundled profiles are app assets; all others are files in the app's private storage.
    try (InputStream in = "bundled".equals(source) ? getAssets().open(fileName) : openFileInput(fileName)) {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      byte[] buf = new byte[4096];
      for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
      return out.toString("UTF-8");
    }
  }

  void onProfileChanged() {
    addLog("PROFILE: " + (currentProfile != null ? currentProfile.getName() : "") + " changed");
  }

  void setClient(ServiceListener client) {
    this.client = client;
  }

  /**
   * Connects the profile named in the intent, with the intent's extra config lines, account and
   * saved proxy.
   */
  void connect(Intent intent) {
    // Asks any previous engine to stop before a new one is built.
    stopVpn();
    Profile profile = profiles.findByName(intent.getStringExtra(EXTRA + "PROFILE"));
    if (profile == null) {
      report("CORE_ERROR", "core error: unknown profile", true);
      return;
    }
    currentProfile = profile;
    ClientAPI_Config config = new ClientAPI_Config();
    try {
      config.setContent(readProfileContent(profile.getSource(), profile.getOvpnContent())
          + "\n" + intent.getStringExtra(EXTRA + "CONFIG"));
    } catch (IOException e) {
      report("CORE_ERROR", "core error: cannot read " + profile.getOvpnContent(), true);
      return;
    }
    config.setUsername(intent.getStringExtra(EXTRA + "USERNAME"));
    config.setPassword(intent.getStringExtra(EXTRA + "PASSWORD"));
    if (profile.hasCredentials()) config.setCredentials(profile.getCredentials());
    // This alias value is a marker meaning the client certificate is not used, not a real key
    // alias.
    config.setDisableClientCert("DISABLE_CLIENT_CERT".equals(profile.getEpkiAlias()));
    ProxySession proxy = profile.getProxySession(true);
    proxy.setProxy(intent, profile.getName(), intent.getStringExtra(EXTRA + "PROXY_NAME"), null, null,
        false, proxies, intent.hasExtra(EXTRA + "N_RETRIES"));
    proxy.putExtras(intent);
    proxy.applyToConfig(config);
    ClientAPI_OpenVPNClient e = new ClientAPI_OpenVPNClient(config, this);
    engine = e;
    connectionActive = true;
    // The thread's body runs after the engine's connect returns, and releases the proxy session in
    // every case.
    new Thread(() -> {
      e.connect();
      // Only the latest engine clears the flag. An older engine that ends after a newer connect
      // leaves it set.
      if (engine == e) connectionActive = false;
      proxy.releaseProxy(proxies);
    }, "OpenVPNClientThread").start();
  }

  void stopVpn() {
    // Does nothing before the first connect. The field keeps the stopped engine afterwards.
    if (engine != null) engine.stop();
  }

  void pauseVpn() {
    // The flag is set even with no engine, so shouldPause reports it to the next one.
    paused = true;
    if (engine != null) engine.pause();
  }

  void resumeVpn() {
    paused = false;
    if (engine != null) engine.resume();
  }

  void reconnect(int seconds) {
    if (engine != null) engine.reconnect(seconds);
  }

  TrafficSnapshot getTraffic() {
    // Without an engine, callers get an empty snapshot instead of null.
    return engine != null ? engine.transport_stats() : new TrafficSnapshot();
  }

  synchronized ArrayList<String> getLog() {
    // Returns a copy, so callers can iterate it while engine threads keep appending.
    return new ArrayList<>(log);
  }

  synchronized void addLog(String line) {
    Log.i("OpenVPNService", line);
    log.add(line);
  }

  private void report(String name, String info, boolean error) {
    // Every event is logged, even those reported before any client is bound.
    addLog(String.format("EVENT: %s %s", name, info));
    ServiceEvent event = new ServiceEvent(name, info, error);
    // The client is checked when the post runs, so a client cleared in the meantime receives
    // nothing.
    mainHandler.post(() -> {
      if (client != null) client.onStatusUpdate(event);
    });
  }

  @Override
  public void onEvent(ClientAPI_Event e) {
    report(e.name, e.info, e.error);
    if (e.name.equals("PROXY_NEED_CREDS")) {
      AuthRequest ar = new AuthRequest();
      ar.token = e.info; // the proxy's name, host:port
      mainHandler.post(() -> {
        if (client != null) client.onAuthRequest(ar);
      });
    }
  }

  @Override
  public void onStatus(ClientAPI_Status status) {
    addLog("CORE: connection ended" + (status.error ? ": " + status.message : ""));
  }

  @Override
  public void onLog(ClientAPI_LogInfo logInfo) {
    addLog(logInfo.text);
  }

  @Override
  public boolean shouldPause() {
    return paused;
  }

  /**
   * The certificate of the profile's key alias, from the device's key store, as PEM text.
   */
  @Override
  public void onExternalPkiCertRequest(ClientAPI_ExternalPKICertRequest certRequest) {
    // A null alias leaves the chain null, which lands in the error branch below.
    String alias = currentProfile.getEpkiAlias();
    try {
      X509Certificate[] chain = alias == null ? null : KeyChain.getCertificateChain(this, alias);
      if (chain == null) throw new KeyChainException("no certificate for key alias " + alias);
      // Only the leaf certificate is sent. Base64.DEFAULT wraps lines and ends with a newline, so
      // the END line stands on its own.
      certRequest.cert = "-----BEGIN CERTIFICATE-----\n" + Base64.encodeToString(chain[0].getEncoded(), Base64.DEFAULT)
          + "-----END CERTIFICATE-----\n";
    } catch (GeneralSecurityException | KeyChainException | InterruptedException e) {
      // Failures go back to the engine through the request's fields instead of being thrown.
      certRequest.error = true;
      certRequest.errorText = e.toString();
    }
  }

  /**
   * Signs the request's data with the key of the profile's key alias (RSA, PKCS#1).
   */
  @Override
  public void onExternalPkiSignRequest(ClientAPI_ExternalPKISignRequest signRequest) {
    String alias = currentProfile.getEpkiAlias();
    try {
      PrivateKey key = KeyChain.getPrivateKey(this, alias);
      if (key == null) throw new KeyChainException("no private key for key alias " + alias);
      // NONEwithRSA pads and signs the bytes as given without hashing, so the data must already be
      // the encoded digest.
      Signature signer = Signature.getInstance("NONEwithRSA");
      signer.initSign(key);
      // Malformed Base64 makes decode throw IllegalArgumentException, which is why that exception
      // is caught.
      signer.update(Base64.decode(signRequest.data, Base64.DEFAULT));
      // NO_WRAP keeps the signature on a single line.
      signRequest.sig = Base64.encodeToString(signer.sign(), Base64.NO_WRAP);
    } catch (GeneralSecurityException | KeyChainException | InterruptedException | IllegalArgumentException e) {
      signRequest.error = true;
      signRequest.errorText = e.toString();
    }
  }

  @Override
  public OpenVpnSettings getConfig() {
    return new TunBuilder(this);
  }

  @Override
  public boolean protectSocket(int socket) {
    // A protected socket bypasses the tunnel, so the engine's own traffic doesn't loop back
    // through the VPN.
    return protect(socket);
  }
}
