/*
 * Robolectric tests of profile listing and naming, config evaluation, connecting to a local Peer,
 * and how the connection reacts to dialogs, broadcasts and a restart. beforeStart writes four
 * files before the service starts: a full profile pointing at a Peer, a profile with a
 * percent-encoded name, one without remote, and a file that is not .ovpn. Most tests call
 * connectServer and wait for ACTIVE, then check the status text, the addresses and routes recorded
 * by ShadowVpnServiceBuilder, the service log or the peer's sockets.
 */
package net.alrolin.openvpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import java.time.Duration;
import java.util.Arrays;

import matss.ghornetvpn.ph.R;
import net.alrolin.openvpn.shadows.ShadowVpnServiceBuilder;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Profiles, connecting and the connection's life.
 */
public class ConnectionTest extends AppTestBase {
  Peer server;

  @Override
  void beforeStart() throws Exception {
    // No replies, so each connection just receives 123 zero bytes and stays open; the traffic test
    // expects exactly In: 123 B.
    server = peer(new byte[123]);
    writeProfile("srv.ovpn", "remote localhost " + server.port() + "\nifconfig 10.8.0.2 255.255.255.0\n"
        + "route 10.9.0.0 255.255.0.0\ndhcp-option DNS 10.8.0.1\nredirect-gateway def1\ntun-mtu 1400\n");
    // The %20 in the file name appears as a space in the listed name.
    writeProfile("my%20vpn.ovpn", "remote localhost 1\n");
    // bad.ovpn has no remote and notes.txt is not .ovpn; neither is listed.
    writeProfile("bad.ovpn", "client\ndev tun\n");
    writeProfile("notes.txt", "remote localhost 1\n");
  }

  void connectServer() {
    connect("srv");
    waitFor("connected", () -> client.currentState == VpnState.ACTIVE);
  }

  @Test
  public void listsProfilesByNameLeavingOutOnesWithoutRemote() {
    // Besides the two listed profiles written above, the list holds one more entry, which the
    // spinner labels as Standard.
    assertEquals(Arrays.asList("Ghornet", "my vpn", "srv"), Arrays.asList(service.profiles.getNames()));
    assertEquals(3, client.profileSpinner.getCount());
    assertEquals("Ghornet (Standard)", client.profileSpinner.getItemAtPosition(0));
    // Spinner items append the type label in parentheses; srv has no auth-user-pass, hence
    // Autologin.
    assertEquals("srv (Autologin)", client.profileSpinner.getItemAtPosition(2));
  }

  /**
   * Evaluates config text with the static check, needing no service or connection.
   */
  ClientAPI_EvalConfig eval(String text) {
    ClientAPI_Config config = new ClientAPI_Config();
    config.setContent(text);
    return ClientAPI_OpenVPNClient.eval_config_static(config);
  }

  @Test
  public void bundledProfileNamesStartWithTheDisplayName() {
    // Without a friendly name a bundled profile is named host/type: autologin without
    // auth-user-pass, office with it.
    assertEquals("vpn.example/autologin",
        new Profile(service, "bundled", "client.ovpn", false, eval("remote vpn.example")).getName());
    assertEquals("vpn.example/office",
        new Profile(service, "bundled", "office.ovpn", false, eval("remote vpn.example\nauth-user-pass")).getName());
    // setenv FRIENDLY_NAME replaces the whole name.
    assertEquals("Office", new Profile(service, "bundled", "Office.ovpn", false,
        eval("remote vpn.example\nsetenv FRIENDLY_NAME Office")).getName());
    // auth-user-pass together with cert makes a client-certificate profile whose key is still
    // pending.
    Profile epki = new Profile(service, "bundled", "c.ovpn", false, eval("remote h\nauth-user-pass\ncert c.crt"));
    assertEquals("Client certificate", epki.getTypeLabel());
    assertTrue(epki.isEpkiPending());
  }

  @Test
  public void serverListFallsBackToTheServerName() {
    Profile p = new Profile(service, "bundled", "a.ovpn", false, eval("remote one 1194\nremote two 443"));
    // All friendly names are cleared, then only the second is set: the blank first falls back to
    // its server name. toString gives server/name per entry, each followed by a comma.
    p.getServerList().entries.forEach(e -> ((ServerEntry) e).friendlyName = "");
    ((ServerEntry) p.getServerList().entries.get(1)).friendlyName = "Second";
    assertEquals(Arrays.asList("one", "Second"), Arrays.asList(p.getServerList().getNames()));
    assertEquals("one/,two/Second,", p.getServerList().toString());
  }

  @Test
  public void profileWithoutRemoteFailsEvaluation() {
    // A remote inside the ca block does not count, so evaluation reports an error with a message.
    ClientAPI_EvalConfig v = eval("client\n<ca>\nremote inside.block\n</ca>\n");
    assertTrue(v.getError());
    assertFalse(v.getMessage().isEmpty());
  }

  @Test
  public void connectDrivesTheTunBuilderAndShowsConnected() {
    // The shadow builder's lists are static and keep values from earlier tests.
    ShadowVpnServiceBuilder.addresses.clear();
    ShadowVpnServiceBuilder.routes.clear();
    ShadowVpnServiceBuilder.dnsServers.clear();
    connectServer();
    // Taken right after connecting, while the connecting dialog is still the latest; it must close
    // on its own.
    AlertDialog connecting = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals(client.getString(R.string.connected), status());
    assertEquals("Connected", OpenVPNClient.connectionStateView.getText().toString());
    assertEquals(Arrays.asList("10.8.0.2/24"), ShadowVpnServiceBuilder.addresses);
    assertEquals(Arrays.asList("10.9.0.0/16", "0.0.0.0/0"), ShadowVpnServiceBuilder.routes);
    assertEquals(Arrays.asList("10.8.0.1"), ShadowVpnServiceBuilder.dnsServers);
    assertTrue(logHas("TUN: established fd="));
    assertFalse(logHas("fd=-1"));
    waitFor("connecting dialog closed", () -> !connecting.isShowing());
  }

  @Test
  public void transportErrorOffersRetry() throws Exception {
    // The closed port makes the connection fail; reloadProfiles(true) lists the new file without a
    // restart.
    writeProfile("down.ovpn", "remote localhost " + closedPort() + "\n");
    client.reloadProfiles(true);
    connect("down");
    waitFor("transport error", () -> status().startsWith("Transport error on localhost:"));
    Dialog retry = latestDialog();
    click(retry, "Retry");
    assertFalse(retry.isShowing());
    // Retry must start a second attempt, counted by log lines starting with TRANSPORT: connecting.
    waitFor("second attempt", () -> service.getLog().stream().filter(l -> l.startsWith("TRANSPORT: connecting")).count() == 2);
  }

  @Test
  public void profileWantingAUsernameFailsAuthWithoutOne() throws Exception {
    // Same reachable server, but auth-user-pass with no saved username fails at authentication and
    // leaves the state IDLE.
    writeProfile("auth.ovpn", "remote localhost " + server.port() + "\nauth-user-pass\n");
    client.reloadProfiles(true);
    connect("auth");
    waitFor("auth failed", () -> status().startsWith(client.getString(R.string.auth_failed)));
    assertEquals(VpnState.IDLE, client.currentState);
  }

  @Test
  public void disconnectAsksFirst() {
    connectServer();
    // Tapping connect while active asks first; the negative button keeps the connection.
    client.findViewById(R.id.connect).performClick();
    AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
    ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    idle();
    assertEquals(VpnState.ACTIVE, client.currentState);
    assertTrue(service.connectionActive);
    client.findViewById(R.id.connect).performClick();
    // The positive button disconnects; the label changes at once, while the engine stops later,
    // hence waitFor.
    ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    idle();
    assertEquals("Disconnected", OpenVPNClient.connectionStateView.getText().toString());
    waitFor("engine stopped", () -> !service.connectionActive);
  }

  void broadcast(Intent intent) {
    app.sendBroadcast(intent);
    idle();
  }

  Intent connectivity(boolean up, boolean failover) {
    return new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
        .putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, !up)
        .putExtra(ConnectivityManager.EXTRA_IS_FAILOVER, failover);
  }

  @Test
  public void screenOffPausesOnlyWithThePauseSetting() {
    connectServer();
    broadcast(new Intent(Intent.ACTION_SCREEN_OFF));
    assertFalse(logHas("EVENT: PAUSE"));
    // The first SCREEN_OFF was sent without this setting and caused no pause.
    setPref("pause_vpn_on_blanked_screen", true);
    broadcast(new Intent(Intent.ACTION_SCREEN_OFF));
    assertTrue(logHas("EVENT: PAUSE"));
    broadcast(new Intent(Intent.ACTION_SCREEN_ON));
    assertTrue(logHas("EVENT: RESUME"));
    // Resuming opens a new connection, so the peer has two sockets once active again.
    waitFor("connected again", () -> server.sockets.size() == 2 && client.currentState == VpnState.ACTIVE);
  }

  @Test
  public void connectivityLossPausesAndFailoverReconnects() {
    connectServer();
    broadcast(connectivity(false, false));
    assertTrue(logHas("EVENT: PAUSE"));
    broadcast(connectivity(true, false));
    assertTrue(logHas("EVENT: RESUME"));
    broadcast(connectivity(true, true));
    // A failover within 10 s of the last change is ignored; after the looper clock moves 11 s, the
    // next one reconnects with a 2 s delay.
    assertFalse("a failover within 10 s does nothing", logHas("EVENT: RECONNECTING"));
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
    broadcast(connectivity(true, true));
    assertTrue(logHas("EVENT: RECONNECTING reconnecting in 2 s"));
  }

  @Test
  public void trafficGraphShowsTheEngineCountAndThreadsStopWithTheActivity() throws Exception {
    connectServer();
    // The peer's 123-byte greeting is the only traffic, and nothing is sent out.
    waitFor("graph", () -> client.trafficView.getText().toString().equals("In: 123 B  Out: 0 B"));
    // Destroying the activity must end both worker threads; join waits up to 3 s for each.
    controller.pause().stop().destroy();
    client.statusThread.join(3000);
    client.graphThread.join(3000);
    assertFalse(client.statusThread.isAlive() || client.graphThread.isAlive());
  }

  @Test
  public void logScreenListsTheServiceLog() {
    connectServer();
    // menu8 starts the log screen; the started intent is used to build it.
    client.findViewById(R.id.menu8).performClick();
    Intent started = shadowOf(client).getNextStartedActivity();
    OpenVPNLog log = Robolectric.buildActivity(OpenVPNLog.class, started).setup().get();
    idle();
    String text = log.logContainer.getText().toString();
    assertTrue(text.contains("TUN: ifconfig 10.8.0.2 255.255.255.0"));
    assertTrue(text.contains("EVENT: CONNECTED"));
  }

  @Test
  public void restartBringsTheProfilesBack() throws Exception {
    // menu11 opens the restart dialog; late.ovpn is written before Restart, so the restarted
    // service lists four profiles and the client is bound again.
    client.findViewById(R.id.menu11).performClick();
    writeProfile("late.ovpn", "remote localhost 1\n");
    click(latestDialog(), "Restart");
    assertTrue(shadowOf(app).getNextStoppedService() != null);
    assertTrue(client.service != null);
    assertEquals(4, client.profileSpinner.getCount());
  }
}
