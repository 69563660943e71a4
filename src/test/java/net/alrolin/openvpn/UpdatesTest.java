/*
 * Robolectric tests of the config update flow. A JDK HttpServer on a free local port serves a
 * Base64-encoded JSON reply, and the update URL pref is pointed at it. The Check dialog under
 * menu6 fetches the reply and offers a version that differs from the stored one. UPDATE keeps the
 * raw reply in configStore under "1" and copies its fields into prefs, while LATER and failed
 * replies store nothing. Further tests cover the silent check when the activity starts and
 * importing the same format from a file in the Downloads folder.
 */
package net.alrolin.openvpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Environment;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.concurrent.atomic.AtomicInteger;

import matss.ghornetvpn.ph.R;
import net.alrolin.openvpn.prefs.PrefKeys;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Config updates: the online check, the silent check at start and the import.
 */
public class UpdatesTest extends AppTestBase {
  /**
   * %d becomes UpdateVersion. DefUpdateURL points at port 1, so applying an update moves the URL
   * pref away from the test server; a later online check must call serve again first.
   */
  static final String ALL = "{\"Changelogs\":\"Faster servers\",\"UpdateVersion\":%d,\"DefUpdateURL\":\"http://localhost:1/u\","
      + "\"ContactSupport\":\"support\",\"facebookGroup\":\"group\",\"WebPanel\":\"panel\"}";
  /**
   * Written by the test thread and read by the server's handler thread.
   */
  volatile String body;
  /**
   * Counts requests on the handler thread, so the silent-check test can wait for the second fetch.
   */
  final AtomicInteger hits = new AtomicInteger();
  HttpServer server;

  static String encoded(String json) {
    // Replies and import files hold JSON as Base64 of its UTF-8 bytes.
    return Base64.getEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8));
  }

  /** Serves the body on this machine and points the update URL setting at it. */
  void serve(String reply) throws Exception {
    body = reply;
    // The server is created once per test and reused; later calls only swap the body and point the
    // pref back at it.
    if (server == null) {
      // Port 0 lets the system pick a free port, which is read back for the URL.
      server = HttpServer.create(new InetSocketAddress(0), 0);
      server.createContext("/update.json", exchange -> {
        hits.incrementAndGet();
        byte[] b = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, b.length);
        try (OutputStream out = exchange.getResponseBody()) {
          out.write(b);
        }
      });
      server.start();
      // Stopped with no delay once the test is done, so servers do not pile up across tests.
      closeAfter.add(() -> server.stop(0));
    }
    setPref(PrefKeys.DEF_UPDATE_URL, "http://localhost:" + server.getAddress().getPort() + "/update.json");
  }

  Dialog check(String expected) {
    // Opens the update dialog from the menu, presses Check and waits until the latest dialog shows
    // the expected text.
    client.findViewById(R.id.menu6).performClick();
    click(latestDialog(), "Check");
    waitFor(expected, () -> texts(latestDialog()).contains(expected));
    return latestDialog();
  }

  @Test
  public void onlineCheckAppliesAnotherVersionThenIsUpToDate() throws Exception {
    String reply = encoded(String.format(ALL, 5));
    serve(reply);
    // Prefs start with no stored version, so version 5 counts as another version and is offered.
    Dialog offer = check("New Update Available");
    assertTrue(texts(offer).contains("Faster servers"));
    click(offer, "UPDATE");
    // The reply is stored exactly as served, still Base64.
    assertEquals(reply, OpenVPNClient.configStore.getString("1"));
    assertEquals(5, client.prefs.getInt(PrefKeys.UPDATE_VERSION, 0));
    assertEquals("5", client.prefs.getString(PrefKeys.UPDATE_VERSION_TEXT, null));
    assertEquals("panel", client.prefs.getString(PrefKeys.WEB_PANEL, null));
    assertEquals("http://localhost:1/u", client.prefs.getString(PrefKeys.DEF_UPDATE_URL, null));
    assertTrue(texts(latestDialog()).contains("Config updated"));
    // Version 5 is stored now, so the same reply is reported as up to date.
    serve(reply);
    check("Your config is up to date");
  }

  @Test
  public void laterStoresNothing() throws Exception {
    serve(encoded(String.format(ALL, 5)));
    Dialog offer = check("New Update Available");
    click(offer, "LATER");
    assertFalse(offer.isShowing());
    assertEquals(0, client.prefs.getInt(PrefKeys.UPDATE_VERSION, 0));
    // An empty string from configStore means nothing was stored.
    assertEquals("", OpenVPNClient.configStore.getString("1"));
  }

  @Test
  public void missingKeyShowsItsErrorAndStoresNothing() throws Exception {
    // The reply lacks DefUpdateURL; Android's org.json reports a missing key as "No value for"
    // plus its name.
    serve(encoded("{\"Changelogs\":\"c\",\"UpdateVersion\":7,\"ContactSupport\":\"s\"}"));
    click(check("New Update Available"), "UPDATE");
    assertEquals("", OpenVPNClient.configStore.getString("1"));
    // Neither the version nor the changelog is kept, though both were present, so nothing is
    // stored unless every field reads.
    assertFalse(client.prefs.contains(PrefKeys.UPDATE_VERSION) || client.prefs.contains(PrefKeys.CHANGELOGS));
    assertTrue(texts(latestDialog()).contains("No value for DefUpdateURL"));
  }

  @Test
  public void badReplyShowsItsErrorAndNoServerShowsTheFixedMessage() throws Exception {
    // The reply is plain JSON, not Base64; the test only requires an error other than the offer or
    // the fixed message.
    serve("{\"UpdateVersion\":5}");
    client.findViewById(R.id.menu6).performClick();
    click(latestDialog(), "Check");
    waitFor("the error", () -> !texts(latestDialog()).contains("Check for a config update?"));
    String shown = texts(latestDialog());
    assertFalse(shown, shown.contains("New Update Available") || shown.contains("Something went wrong"));
    // A port with nothing listening makes the request fail, which is shown with the fixed message.
    setPref(PrefKeys.DEF_UPDATE_URL, "http://localhost:" + closedPort() + "/update.json");
    check("Something went wrong, Please try again.");
  }

  @Test
  public void silentCheckAtStartTellsOnlyOfAnotherVersion() throws Exception {
    serve(encoded(String.format(ALL, 5)));
    // Starting the activity runs the silent check; version 5 differs from the stored one, so a
    // prompt appears.
    restart();
    waitFor("prompt", () -> client.promptDialog != null && client.promptDialog.isShowing());
    click(client.promptDialog, "OK");
    assertFalse(client.promptDialog.isShowing());
    // Stores the served version, so the next start's check finds nothing new.
    android.preference.PreferenceManager.getDefaultSharedPreferences(app).edit().putInt(PrefKeys.UPDATE_VERSION, 5).commit();
    restart();
    waitFor("second check", () -> hits.get() == 2);
    // The sleep and idle give a late prompt time to be posted before asserting that none came.
    Thread.sleep(200);
    idle();
    assertEquals(null, client.promptDialog);
  }

  void restart() {
    // The old activity is destroyed before a new one starts, so the silent check runs again.
    controller.pause().stop().destroy();
    client = startClient();
  }

  /** Picks the file at this place in the download folder's list. */
  Dialog pick(int item) {
    client.findViewById(R.id.menu7).performClick();
    // The picker lists files sorted by name: 0 empty.json, 1 notes.txt, 2 update.json, 3
    // version.json.
    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
    idle();
    return latestDialog();
  }

  @Test
  public void importChecksThePickedFile() throws Exception {
    File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
    downloads.mkdirs();
    String text = encoded(String.format(ALL, 9));
    Files.write(new File(downloads, "update.json").toPath(), text.getBytes(StandardCharsets.UTF_8));
    Files.write(new File(downloads, "empty.json").toPath(), new byte[0]);
    Files.write(new File(downloads, "notes.txt").toPath(), text.getBytes(StandardCharsets.UTF_8));
    Files.write(new File(downloads, "version.json").toPath(),
        encoded("{\"Changelogs\":\"c\",\"UpdateVersion\":7}").getBytes(StandardCharsets.UTF_8));
    assertTrue(texts(pick(0)).contains("Invalid File"));
    // notes.txt has the same bytes as update.json, so it is rejected for its name alone.
    assertTrue(texts(pick(1)).contains("Invalid File"));
    // version.json lacks DefUpdateURL, so UPDATE fails as the online check does and stores
    // nothing.
    click(pick(3), "UPDATE");
    assertTrue(texts(latestDialog()).contains("No value for DefUpdateURL"));
    assertFalse(client.prefs.contains(PrefKeys.UPDATE_VERSION) || client.prefs.contains(PrefKeys.CHANGELOGS));
    click(pick(2), "LATER");
    assertEquals("", OpenVPNClient.configStore.getString("1"));
    click(pick(2), "UPDATE");
    // The whole file text is stored as read, and its version 9 is kept.
    assertEquals(text, OpenVPNClient.configStore.getString("1"));
    assertEquals(9, client.prefs.getInt(PrefKeys.UPDATE_VERSION, 0));
  }
}
