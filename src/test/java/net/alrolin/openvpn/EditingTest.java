/*
 * Robolectric tests of the payload generator, the custom payload screen, the settings dialog, the
 * host and proxy toggles and the account dialog, all driven by taps and dialog clicks on the
 * running client. Most checks read OpenVPNClient's header strings and fields after each tap, or
 * the payload the generator dialog produces. restart destroys the activity and starts a new one on
 * the same service and preferences, showing which choices are saved. The last test connects
 * through a local Peer acting as an HTTP proxy and checks that the saved payload, route and DNS
 * reach the connection.
 */
package net.alrolin.openvpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import matss.ghornetvpn.ph.R;
import net.alrolin.openvpn.shadows.ShadowVpnServiceBuilder;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The generator, custom payload, settings, toggles and account.
 */
public class EditingTest extends AppTestBase {
  /**
   * Every generated header line starts with this; each header field holds one or more whole lines.
   */
  static final String H = "http-proxy-option CUSTOM-HEADER ";

  void tap(int id) {
    client.findViewById(id).performClick();
    idle();
  }

  String generate() {
    // menu1 opens the generator dialog; Generate writes into payloadOutput and leaves the dialog
    // open.
    tap(R.id.menu1);
    click(latestDialog(), "Generate");
    return client.payloadOutput.getText().toString();
  }

  void restart() {
    // The service and preferences outlive the activity, so the new one reads back whatever was
    // saved.
    controller.pause().stop().destroy();
    client = startClient();
  }

  @Test
  public void generatorJoinsTheChosenLinesAndChoicesComeBack() {
    client.targetHostField.setText("example.com");
    // One choice in each radio group: method, query mode and header mode; after restart all three
    // must be checked again.
    tap(R.id.GET);
    tap(R.id.FrontQuery);
    tap(R.id.Back);
    for (int box : new int[] {R.id.hostHeaderCheck, R.id.onlineHostCheck, R.id.forwardHostCheck,
        R.id.forwardedForCheck, R.id.keepAliveCheck}) {
      tap(box);
    }
    String payload = generate();
    assertEquals(client.requestPrefix + H + "Host example.com\n" + H + "\"GET http://example.com HTTP/1.1\"\n"
        + H + "X-Online-Host @example.com\n" + H + "X-Forward-Host @example.com\n"
        + H + "X-Forwarded-For @example.com\n" + H + "Connection Keep-Alive\n"
        + H + "Upgrade-Insecure-Requests: 1\n", payload);
    assertTrue("the generator stays open", latestDialog().isShowing());
    restart();
    assertTrue(((RadioButton) client.findViewById(R.id.GET)).isChecked());
    assertTrue(((RadioButton) client.findViewById(R.id.FrontQuery)).isChecked());
    assertTrue(((RadioButton) client.findViewById(R.id.Back)).isChecked());
  }

  @Test
  public void eachMethodHasItsRequestLine() {
    client.targetHostField.setText("h");
    tap(R.id.PUT);
    assertEquals(H + "\"PUT @h HTTP/1.1\"\n", client.requestLineHeader);
    assertTrue(client.requestPrefix.endsWith("\n") && client.requestPrefix.length() > 1);
    tap(R.id.POST);
    assertEquals(H + "\"POST https://h HTTP/1.1\"\n", client.requestLineHeader);
    tap(R.id.CONNECT);
    assertEquals("", client.requestPrefix + client.requestLineHeader);
  }

  @Test
  public void queryAndHeaderModes() {
    client.targetHostField.setText("h");
    tap(R.id.onlineHostCheck);
    assertEquals(H + "X-Online-Host h\n", client.onlineHostHeader);
    tap(R.id.BackQuery);
    // Changing the query mode unchecks the boxes and empties their headers.
    assertFalse("a new query mode clears the boxes", client.onlineHostCheck.isChecked());
    assertEquals("", client.onlineHostHeader);
    tap(R.id.forwardHostCheck);
    assertEquals(H + "X-Forward-Host https://h\n", client.forwardHostHeader);
    tap(R.id.forwardHostCheck);
    assertEquals("an unchecked box adds nothing", "", client.forwardHostHeader);
    tap(R.id.Front);
    // Front gives the value 2 where Back gave 1.
    assertEquals(H + "Upgrade-Insecure-Requests: 2", client.upgradeHeader);
    tap(R.id.Normal);
    // Normal drops the Upgrade line, and with every box unchecked the output is only a newline.
    assertEquals("\n", generate());
  }

  @Test
  public void dnsBoxAddsItsLineToTheGeneratedPayload() {
    tap(R.id.dnsCheck);
    assertEquals("8.8.8.8", client.dnsField.getText().toString());
    assertEquals("\ndhcp-option DNS 8.8.8.8\n", generate());
  }

  @Test
  public void customPayloadAndBackToTheGenerator() {
    // menu2 opens the custom payload dialog; Save swaps the generator layout for the custom one
    // and enables the payload field.
    tap(R.id.menu2);
    client.payloadInput.setText("my payload");
    click(latestDialog(), "Save");
    assertEquals("my payload", client.payloadField.getText().toString());
    assertTrue(client.payloadField.isEnabled());
    assertEquals(View.VISIBLE, client.customPayloadLayout.getVisibility());
    assertEquals(View.GONE, client.generatorLayout.getVisibility());
    assertEquals(View.VISIBLE, client.customPayloadNotice.getVisibility());
    // menu3 asks before returning to the generator; Yes brings its layout back and empties and
    // disables the payload field.
    tap(R.id.menu3);
    click(latestDialog(), "Yes");
    assertEquals(View.VISIBLE, client.generatorLayout.getVisibility());
    assertEquals(View.VISIBLE, client.generatorOptions.getVisibility());
    assertEquals(View.GONE, client.customPayloadLayout.getVisibility());
    assertFalse(client.payloadField.isEnabled());
    assertEquals("", client.payloadField.getText().toString());
  }

  void saveSettings(String route, String dns) {
    tap(R.id.menu4);
    // A null route unchecks the route box, and setText(null) leaves the field empty.
    client.routeCheck.setChecked(route != null);
    client.routeIpInput.setText(route);
    client.dnsInput.setText(dns);
    click(latestDialog(), "Save");
  }

  @Test
  public void settingsAreSavedWithThePayloadAndShowAgain() {
    client.targetHostField.setText("h");
    tap(R.id.hostHeaderCheck);
    tap(R.id.dnsCheck);
    client.pauseOnBlankedScreenToggle.setChecked(true);
    client.globalTextInput.setText("global");
    client.profileTextInput.setText("profile");
    saveSettings("1.2.3.4", "9.9.9.9");
    assertFalse(latestDialog().isShowing());
    assertEquals(H + "Host h\n\ndhcp-option DNS 9.9.9.9\n", client.prefs.getString("payload", null));
    assertEquals("\nroute 1.2.3.4 255.255.255.255 vpn_gateway", client.prefs.getString(client.routeOptionKey, null));
    // The pause toggle lands in the preferences the service reads.
    assertTrue(service.prefs.getBoolean("pause_vpn_on_blanked_screen", false));
    restart();
    tap(R.id.menu4);
    assertTrue(client.pauseOnBlankedScreenToggle.isChecked() && client.routeCheck.isChecked());
    assertEquals("global", client.globalTextInput.getText().toString());
    assertEquals("profile", client.profileTextInput.getText().toString());
    assertEquals("1.2.3.4", client.routeIpInput.getText().toString());
    assertEquals("9.9.9.9", client.dnsInput.getText().toString());
  }

  @Test
  public void uncheckedRouteAndDnsAddNoLines() {
    saveSettings(null, "9.9.9.9");
    // The DNS box is unchecked here, so the DNS input adds nothing and the payload is only a
    // newline.
    assertEquals("\n", client.prefs.getString("payload", null));
    assertEquals("", client.prefs.getString(client.routeOptionKey, null));
  }

  void enterHost(int menuItem, String host) {
    tap(menuItem);
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    ((EditText) org.robolectric.Shadows.shadowOf(dialog).getView()).setText(host);
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    idle();
  }

  @Test
  public void hostAndProxyTogglesUseTheProfilesHostAndComeBack() {
    // menu9 saves a host; checking hostCheck copies it into hostField and unchecking clears it.
    enterHost(R.id.menu9, "host.example");
    client.hostCheck.setChecked(true);
    assertEquals("host.example", client.hostField.getText().toString());
    client.hostCheck.setChecked(false);
    assertEquals("", client.hostField.getText().toString());
    // menu10 saves the proxy host; checking proxyCheck fills it in, with port 8080.
    enterHost(R.id.menu10, "proxy.example");
    client.proxyCheck.setChecked(true);
    assertEquals("proxy.example", client.proxyHostField.getText().toString());
    assertEquals("8080", client.proxyPortField.getText().toString());
    tap(R.id.dnsCheck);
    restart();
    // After restart the proxy and DNS boxes come back checked, the host box does not.
    assertTrue(client.proxyCheck.isChecked() && client.dnsCheck.isChecked());
    assertFalse(client.hostCheck.isChecked());
    assertEquals("proxy.example", client.proxyHostField.getText().toString());
    assertEquals("8.8.8.8", client.dnsField.getText().toString());
  }

  @Test
  public void accountIsSavedAndShown() {
    tap(R.id.menu5);
    Dialog account = latestDialog();
    ((EditText) account.findViewById(R.id.usernameInput)).setText("alice");
    ((EditText) account.findViewById(R.id.passwordInput)).setText("secret");
    // Save shows the username and password on the main screen and closes the dialog.
    click(account, "Save");
    assertEquals("alice", client.usernameView.getText().toString());
    assertEquals("secret", client.passwordView.getText().toString());
    assertFalse(account.isShowing());
  }

  @Test
  public void savedPayloadProxyRouteAndDnsReachTheConnection() throws Exception {
    // The peer answers the proxy's CONNECT request with 200; the null greeting is never used.
    Peer proxy = peer(null, "HTTP/1.1 200 Connection established\r\n\r\n");
    writeProfile("p.ovpn", "remote vpn.example 1194\n");
    client.reloadProfiles(true);
    select("p");
    client.targetHostField.setText("front.example");
    tap(R.id.hostHeaderCheck);
    tap(R.id.onlineHostCheck);
    tap(R.id.dnsCheck);
    saveSettings("1.2.3.4", "9.9.9.9");
    enterHost(R.id.menu10, "localhost");
    client.proxyCheck.setChecked(true);
    client.proxyPortField.setText(String.valueOf(proxy.port()));
    ShadowVpnServiceBuilder.routes.clear();
    ShadowVpnServiceBuilder.dnsServers.clear();
    tap(R.id.connect);
    waitFor("connected through the proxy", () -> client.currentState == VpnState.ACTIVE);
    // The CONNECT names the profile's remote, and the payload's Host and X-Online-Host lines
    // become headers carrying the target host.
    assertEquals("CONNECT vpn.example:1194 HTTP/1.1\r\nHost: front.example\r\n"
        + "X-Online-Host: front.example\r\n\r\n", proxy.requests.get(0));
    // The route and DNS from settings reach the tun builder.
    assertTrue(ShadowVpnServiceBuilder.routes.contains("1.2.3.4/32"));
    assertTrue(ShadowVpnServiceBuilder.dnsServers.contains("9.9.9.9"));
  }
}
