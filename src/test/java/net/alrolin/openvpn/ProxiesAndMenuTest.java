/*
 * Robolectric tests that drive the client activity and its VPN service through their own UI, then
 * check prefs, logs, dialogs and stopped services. The topics are saved proxy credentials, retries
 * of a proxy session, the key-chain alias of an external-PKI profile, static challenges, the log
 * screen's send action, the torrent-app check, exit, a refused VPN permission and the menu.
 * beforeStart writes three profiles: p goes through a proxy, e is an external-PKI profile aimed at
 * the local peer, and s carries a static challenge. The engine reports through log lines and state
 * changes, so tests poll with waitFor instead of asserting right after a click.
 */
package net.alrolin.openvpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.EditText;

import java.io.File;
import java.time.Duration;
import java.util.Base64;

import matss.ghornetvpn.ph.R;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVpnService;

/**
 * Saved proxies, client certificates, credentials, the log's text, the torrent check, exit and
 * the menu.
 */
public class ProxiesAndMenuTest extends AppTestBase {
  /**
   * Local peer that the e and s profiles' remote lines point at; its port is baked into their
   * text.
   */
  Peer server;

  @Override
  void beforeStart() throws Exception {
    // The peer must exist before the profiles are written, because two of them embed its port.
    server = peer(new byte[0]);
    // With a proxy set, the engine dials the proxy instead and sends CONNECT vpn.example:1194, so
    // this name is never resolved.
    writeProfile("p.ovpn", "remote vpn.example 1194\n");
    // An inline cert block with no key makes eval_config_static set externalPki (cert && !key), so
    // connecting this profile asks for a certificate alias.
    writeProfile("e.ovpn", "remote localhost " + server.port() + "\n<cert>\nPEM\n</cert>\n");
    // This parses to staticChallenge "Enter PIN" with echo true, which is what the AUTH log line
    // in the static-challenge test shows.
    writeProfile("s.ovpn", "remote localhost " + server.port() + "\nstatic-challenge \"Enter PIN\" 1\n");
  }

  AlertDialog latestAlert() {
    // Robolectric's most recently created AlertDialog; it changes whenever another alert is built,
    // so tests read it right after the action that opens one.
    return ShadowAlertDialog.getLatestAlertDialog();
  }

  void press(AlertDialog dialog, int button) {
    // idle() follows so that work posted by the click has run before the test goes on.
    dialog.getButton(button).performClick();
    idle();
  }

  @Test
  public void proxyAsksForCredentialsOn407SavesThemAndCanBeRemoved() throws Exception {
    // The proxy is given a 407 reply and a 200 reply; the engine turns a 407 status line into
    // PROXY_NEED_CREDS, which opens the credential prompt, and the retry gets through.
    Peer proxy = peer(null, "HTTP/1.1 407 Proxy Authentication Required\r\n\r\n", "HTTP/1.1 200 OK\r\n\r\n");
    select("p");
    client.proxyCheck.setChecked(true);
    client.proxyHostField.setText("localhost");
    client.proxyPortField.setText(String.valueOf(proxy.port()));
    client.findViewById(R.id.connect).performClick();
    // Key of the saved proxy entry: host and port joined by a colon, the same string the
    // PROXY_NEED_CREDS event carries.
    String name = "localhost:" + proxy.port();
    waitFor("credentials asked", () -> latestAlert().findViewById(R.id.usernameInput) != null);
    AlertDialog ask = latestAlert();
    ((EditText) ask.findViewById(R.id.usernameInput)).setText("u");
    ((EditText) ask.findViewById(R.id.passwordInput)).setText("p");
    // Ticking save makes the credentials persist in ProxyList, which the username check below
    // relies on.
    ask.findViewById(R.id.saveCheck).performClick();
    press(ask, DialogInterface.BUTTON_POSITIVE);
    waitFor("connected", () -> client.currentState == VpnState.ACTIVE);
    // The second request is the retried CONNECT; "u:p" encodes to dTpw. The engine only adds this
    // header when proxyAllowCleartextAuth is set, so the retry must have allowed cleartext auth.
    assertTrue(proxy.requests.get(1).contains("Proxy-Authorization: Basic "
        + Base64.getEncoder().encodeToString("u:p".getBytes())));
    assertEquals("u", new ProxyList(client.prefs).get(name).username);

    // A long press on the proxy checkbox offers to remove the saved entry, and confirming deletes
    // it from prefs.
    client.proxyCheck.performLongClick();
    press(latestAlert(), DialogInterface.BUTTON_POSITIVE);
    assertNull(new ProxyList(client.prefs).get(name));
  }

  @Test
  public void proxySessionRetriesOnlyItsProxyAndExpires() {
    // Exercises ProxySession directly, without the UI, against a store holding one entry named
    // h:1.
    ProxyList store = new ProxyList(client.prefs);
    ProxyEntry entry = new ProxyEntry();
    entry.host = "h";
    entry.port = "1";
    entry.username = "saved";
    entry.password = "pw";
    store.put(entry);
    ProxySession session = new ProxySession();
    Intent intent = new Intent();
    // The name matches the saved entry, so applyToConfig fills the config with that entry's
    // username.
    session.setProxy(intent, "prof", "h:1", null, null, false, store, false);
    ClientAPI_Config config = new ClientAPI_Config();
    session.applyToConfig(config);
    assertEquals("saved", config.proxyUsername);
    // A retry is only granted for the session's own proxy, and only with both a username and a
    // password; otherwise the result is null.
    assertNull(session.reconnectProxy("other:1", "u", "p", false, store));
    assertNull(session.reconnectProxy("h:1", "u", null, false, store));
    // A granted retry hands back the very intent given to setProxy.
    assertSame(intent, session.reconnectProxy("h:1", "u", "p", false, store));
    session.putExtras(intent);
    // After one granted retry, the extras record a retry count of 1.
    assertEquals(1, intent.getIntExtra("net.alrolin.openvpn.N_RETRIES", -1));
    // Advancing the main looper 121 seconds is enough to pass the session's expiry.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121));
    assertTrue(session.isExpired());
    // A proxy name with no saved entry leaves the session without a proxy name.
    session.setProxy(intent, "prof", "gone:1", null, null, false, store, false);
    assertNull(session.getProxyName());
  }

  /** Connects the EPKI profile and picks this alias in the phone's key chooser. */
  void connectWithAlias(String alias) throws Exception {
    select("e");
    client.findViewById(R.id.connect).performClick();
    // The positive button of the prompt shown on connect leads to the system key chooser; the
    // negative one instead stores DISABLE_CLIENT_CERT.
    press(latestAlert(), DialogInterface.BUTTON_POSITIVE);
    // The phone's key chooser answers through the callback it was handed.
    IBinder response = shadowOf(client).getNextStartedActivity().getExtras().getBinder("response");
    // The callback interface is not in the public SDK, so it is reached by reflection; calling
    // alias on the binder delivers the choice as the chooser would.
    Class.forName("android.security.IKeyChainAliasCallback").getMethod("alias", String.class).invoke(response, alias);
  }

  @Test
  public void chosenKeyAliasSignsWithTheKeyStoresKeyOrEndsInCoreError() throws Exception {
    File keys = new File(app.getCacheDir(), "keys.p12");
    // The JDK keytool makes an RSA key pair with subject CN=Test Client in a PKCS12 file; exit
    // code 0 means it was written.
    assertEquals(0, new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
        "-keyalg", "RSA", "-alias", "mykey", "-dname", "CN=Test Client", "-storetype", "PKCS12",
        "-keystore", keys.getPath(), "-storepass", "secret").inheritIO().start().waitFor());
    // The key store's file and password are passed as JVM system properties, which stay set for
    // the whole JVM until cleared.
    System.setProperty("keychain.file", keys.getPath());
    System.setProperty("keychain.password", "secret");
    connectWithAlias("mykey");
    waitFor("connected", () -> client.currentState == VpnState.ACTIVE);
    // Both lines come from the engine's certificate step: the subject it parsed, then a
    // NONEwithRSA check over 32 random bytes signed with the key.
    assertTrue(logHas("EPKI: certificate CN=Test Client"));
    assertTrue(logHas("EPKI: signature verified"));
    // Reloading from storage shows the alias was persisted, not only kept in memory.
    service.loadProfiles();
    assertEquals("mykey", service.profiles.findByName("e").getEpkiAlias());

    service.profiles.clearAliasFromAll("mykey");
    assertNull(service.profiles.findByName("e").getEpkiAlias());
    client.disconnect(false);
    client.reloadProfiles(true);
    // An alias that is not in keys.p12 gives no certificate, so the engine ends with this core
    // error instead of connecting.
    connectWithAlias("other");
    waitFor("core error", () -> logHas("core error: no client certificate"));
    // Cleared here so the key-store file does not carry over into later tests in the same JVM.
    System.clearProperty("keychain.file");

    client.selectedProfile().clearEpkiAlias();
    // Marks where the log stood, so only lines written by this connection are checked for EPKI
    // entries.
    int logged = service.getLog().size();
    client.findViewById(R.id.connect).performClick();
    // The negative button stores DISABLE_CLIENT_CERT; with disableClientCert set the engine skips
    // the certificate request, so no EPKI line is logged.
    press(latestAlert(), DialogInterface.BUTTON_NEGATIVE);
    assertEquals("DISABLE_CLIENT_CERT", client.selectedProfile().getEpkiAlias());
    waitFor("connected without a certificate", () -> client.currentState == VpnState.ACTIVE);
    assertTrue(service.getLog().subList(logged, service.getLog().size()).stream().noneMatch(l -> l.startsWith("EPKI")));
    client.selectedProfile().clearEpkiAlias();
    // Clearing the alias also removes its stored pref, kept under the profile name "e" and key
    // epki_alias.
    assertNull(service.prefs.getString("e", "epki_alias"));
  }

  @Test
  public void staticChallengeOrFreshCachedCredentialsReachTheEngine() {
    select("s");
    Profile profile = client.selectedProfile();
    // A cache with 60 seconds left is returned by getCredentials.
    profile.sessionCache = new TimedCredential();
    profile.sessionCache.credentials.label = "cached";
    profile.sessionCache.expiresAt = SystemClock.elapsedRealtime() + 60000;
    assertEquals("cached", profile.getCredentials().getLabel());
    // Expired by 1 ms; on connect the profile must drop it and fall back to the profile's static
    // challenge.
    profile.sessionCache.expiresAt = SystemClock.elapsedRealtime() - 1;
    client.findViewById(R.id.connect).performClick();
    waitFor("connected", () -> client.currentState == VpnState.ACTIVE);
    // Logged by the engine from the credentials it was given: the challenge text as label, and
    // echo from isEnabled.
    assertTrue(logHas("AUTH: challenge 'Enter PIN' echo=true"));
    assertNull("the expired cache is dropped", profile.sessionCache);
  }

  @Test
  public void logScreenSendsItsText() {
    client.findViewById(R.id.menu8).performClick();
    // Robolectric only records started activities, so the log screen is built here from the intent
    // the menu started.
    OpenVPNLog log = Robolectric.buildActivity(OpenVPNLog.class, shadowOf(client).getNextStartedActivity()).setup().get();
    idle();
    log.findViewById(R.id.send).performClick();
    // Negative and neutral must start nothing; had either done so, the next started activity would
    // not be null.
    press(latestAlert(), DialogInterface.BUTTON_NEGATIVE);
    log.findViewById(R.id.send).performClick();
    press(latestAlert(), DialogInterface.BUTTON_NEUTRAL);
    assertNull(shadowOf(log).getNextStartedActivity());
    log.findViewById(R.id.send).performClick();
    press(latestAlert(), DialogInterface.BUTTON_POSITIVE);
    // The positive button starts a chooser wrapping a send intent, whose text must equal the log
    // view's text.
    Intent chooser = shadowOf(log).getNextStartedActivity();
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(log.logContainer.getText().toString(), send.getStringExtra(Intent.EXTRA_TEXT));
  }

  @Test
  public void installedTorrentAppStopsTheServiceAndExits() {
    PackageInfo info = new PackageInfo();
    info.packageName = "com.bittorrent.client";
    // A package with this name in the shadowed package manager is what the check detects.
    shadowOf(app.getPackageManager()).installPackage(info);
    // Earlier tests' apps check too: this app's alert is the one its activity owns.
    Dialog[] alert = new Dialog[1];
    // A dialog's context wraps its activity, so the base context is compared with this test's
    // client.
    waitFor("alert", () -> (alert[0] = ShadowDialog.getShownDialogs().stream().filter(d -> ((android.content.ContextWrapper) d.getContext()).getBaseContext() == client
        && texts(d).contains("Detected Torrenting App Installed!\ncom.bittorrent.client")).findFirst().orElse(null)) != null);
    // The service is already stopped before Exit is pressed.
    assertNotNull(shadowOf(app).getNextStoppedService());
    click(alert[0], "Exit");
    assertTrue(client.isFinishing());
  }

  @Test
  public void exitDisconnectsStopsTheServiceAndFinishes() {
    // The state is set directly, without connecting, so Exit itself must bring it back to IDLE.
    client.currentState = VpnState.ACTIVE;
    client.findViewById(R.id.menu12).performClick();
    click(latestDialog(), "Exit");
    assertEquals(VpnState.IDLE, client.currentState);
    assertNotNull(shadowOf(app).getNextStoppedService());
    assertTrue(client.isFinishing());
  }

  @Test
  public void refusedVpnPermissionAsksAgain() {
    Intent prepare = new Intent("android.net.vpn.PREPARE");
    // A non-null prepare result means VPN permission is not yet granted, so connect starts that
    // intent for a result.
    ShadowVpnService.setPrepareResult(prepare);
    client.findViewById(R.id.connect).performClick();
    assertNotNull(shadowOf(client).getNextStartedActivityForResult());
    // Cancelling the permission screen brings up an alert whose positive button starts the request
    // again.
    shadowOf(client).receiveResult(prepare, Activity.RESULT_CANCELED, null);
    idle();
    press(latestAlert(), DialogInterface.BUTTON_POSITIVE);
    assertNotNull(shadowOf(client).getNextStartedActivityForResult());
  }

  @Test
  public void everyMenuItemOpensItsFlow() {
    // menu8 is left out of the loop because it starts the log activity instead of showing a
    // dialog.
    int[] items = {R.id.menu1, R.id.menu2, R.id.menu3, R.id.menu4, R.id.menu5, R.id.menu6, R.id.menu7,
        R.id.menu9, R.id.menu10, R.id.menu11, R.id.menu12};
    for (int item : items) {
      Dialog before = latestDialog();
      client.findViewById(item).performClick();
      idle();
      // A new dialog object, not one left over from the previous item, must be shown for each
      // item.
      assertNotSame(before, latestDialog());
      assertTrue(latestDialog().isShowing());
    }
    client.findViewById(R.id.menu8).performClick();
    assertEquals(OpenVPNLog.class.getName(), shadowOf(client).getNextStartedActivity().getComponent().getClassName());
  }
}
