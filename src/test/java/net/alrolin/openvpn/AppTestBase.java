/*
 * Shared Robolectric fixture that runs before each test: it starts the real service, hands its
 * binder to bindService and launches OpenVPNClient. After each test it stops the VPN and closes
 * the registered resources. Subclasses override beforeStart to write profile files or settings,
 * which must exist before the service is set up. Tests drive the UI through select, connect and
 * click, run queued main-thread work with idle or waitFor, and read results through status, logHas
 * and the latest dialog. Peer provides a local TCP server that records requests and answers with
 * fixed bytes.
 */
package net.alrolin.openvpn;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import net.alrolin.openvpn.prefs.PrefKeys;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVpnService;

/**
 * Starts the app as AppStart does: the real service bound to the launcher activity.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
  Application app;
  OpenVPNService service;
  ActivityController<OpenVPNClient> controller;
  OpenVPNClient client;
  /**
   * Closed in stopApp in the order added; peer registers each server here.
   */
  final List<Closeable> closeAfter = new ArrayList<>();

  @Before
  public void startApp() throws Exception {
    app = RuntimeEnvironment.getApplication();
    // The silent update check at start goes to this machine, where nothing listens.
    setPref(PrefKeys.DEF_UPDATE_URL, "http://localhost:" + closedPort() + "/update.json");
    // The VPN permission was granted before; a test that refuses it says so.
    ShadowVpnService.setPrepareResult(null);
    // Runs before setupService, so files and settings written there are in place when the service
    // starts.
    beforeStart();
    service = Robolectric.setupService(OpenVPNService.class);
    // Makes the activity's bindService call deliver this service's binder.
    shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, OpenVPNService.class),
        service.onBind(new Intent(app, OpenVPNService.class)));
    client = startClient();
  }

  /** Files and settings a test needs before the app starts. */
  void beforeStart() throws Exception {
  }

  OpenVPNClient startClient() {
    // setup drives the activity through create, start and resume; idle then runs what they posted
    // to the main looper.
    controller = Robolectric.buildActivity(OpenVPNClient.class).setup();
    idle();
    return controller.get();
  }

  @After
  public void stopApp() throws IOException {
    // service is still null if startApp failed before setupService.
    if (service != null) service.stopVpn();
    for (Closeable c : closeAfter) c.close();
  }

  void setPref(String key, Object value) {
    android.content.SharedPreferences.Editor e =
        android.preference.PreferenceManager.getDefaultSharedPreferences(app).edit();
    // Only Boolean and String values are handled; any other type fails the String cast with
    // ClassCastException.
    if (value instanceof Boolean) e.putBoolean(key, (Boolean) value);
    else e.putString(key, (String) value);
    // commit writes synchronously, so code that reads the value right after sees it.
    e.commit();
  }

  static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  static void waitFor(String what, BooleanSupplier condition) {
    // Polls every 20 ms and runs the main looper each round, failing after 15 seconds; other
    // threads, such as a Peer's accept loop, advance in real time meanwhile.
    long end = System.currentTimeMillis() + 15000;
    while (!condition.getAsBoolean()) {
      if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
      idle();
      try {
        Thread.sleep(20);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
  }

  static int closedPort() throws IOException {
    // Port 0 lets the system pick a free port; the socket closes on return, so nothing listens
    // there and a connection is normally refused.
    try (ServerSocket s = new ServerSocket(0)) {
      return s.getLocalPort();
    }
  }

  void writeProfile(String fileName, String text) throws IOException {
    try (FileOutputStream out = app.openFileOutput(fileName, 0)) {
      out.write(text.getBytes(StandardCharsets.UTF_8));
    }
  }

  /** Selects the listed profile with this name. */
  void select(String name) {
    // The index comes from the service's profile names, so the spinner must list profiles in that
    // same order; an unknown name gives -1.
    client.profileSpinner.setSelection(java.util.Arrays.asList(service.profiles.getNames()).indexOf(name));
    idle();
  }

  void connect(String name) {
    select(name);
    client.findViewById(matss.ghornetvpn.ph.R.id.connect).performClick();
    idle();
  }

  String status() {
    return client.statusView.getText().toString();
  }

  boolean logHas(String text) {
    for (String line : service.getLog()) if (line.contains(text)) return true;
    return false;
  }

  static Dialog latestDialog() {
    return ShadowDialog.getLatestDialog();
  }

  /** The text of every TextView in the dialog, one per line. */
  static String texts(Dialog dialog) {
    StringBuilder sb = new StringBuilder();
    collect(dialog.getWindow().getDecorView(), sb, null);
    return sb.toString();
  }

  /** Clicks the dialog's visible button with this label. */
  static void click(Dialog dialog, String label) {
    View[] found = new View[1];
    collect(dialog.getWindow().getDecorView(), new StringBuilder(), v -> {
      // Matching ignores case and skips hidden buttons; if several match, the last one visited
      // wins.
      if (v instanceof Button && v.isShown() && ((Button) v).getText().toString().equalsIgnoreCase(label)) found[0] = v;
    });
    if (found[0] == null) fail("no button " + label + " in " + texts(dialog));
    found[0].performClick();
    idle();
  }

  /**
   * Depth-first walk: each view goes to each before its children, and the text of every TextView,
   * including Buttons and EditTexts, is appended.
   */
  private static void collect(View v, StringBuilder sb, java.util.function.Consumer<View> each) {
    if (each != null) each.accept(v);
    if (v instanceof TextView) sb.append(((TextView) v).getText()).append('\n');
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb, each);
    }
  }

  /**
   * A server on this machine: each connection gets the next HTTP reply (after the request's empty
   * line) or, with none, the greeting; then it stays open.
   */
  Peer peer(byte[] greeting, String... replies) throws IOException {
    Peer p = new Peer(greeting, replies);
    closeAfter.add(p);
    return p;
  }

  static class Peer implements Closeable {
    final ServerSocket server = new ServerSocket(0);
    /**
     * Copy-on-write lists, because the accept thread adds to them while the test thread reads.
     */
    final List<String> requests = new java.util.concurrent.CopyOnWriteArrayList<>();
    final List<Socket> sockets = new java.util.concurrent.CopyOnWriteArrayList<>();

    Peer(byte[] greeting, String... replies) throws IOException {
      Thread t = new Thread(() -> {
        try {
          // Connection i gets reply i, and the last reply repeats once they run out; with one
          // reply, every connection gets that reply.
          for (int i = 0; ; i++) {
            Socket s = server.accept();
            sockets.add(s);
            // When replies are given the greeting is never written, so it may be null.
            if (replies.length > 0) {
              requests.add(readRequest(s.getInputStream()));
              s.getOutputStream().write(replies[Math.min(i, replies.length - 1)].getBytes(StandardCharsets.UTF_8));
            } else {
              // An empty entry keeps one request per accepted connection even though nothing is
              // read.
              requests.add("");
              s.getOutputStream().write(greeting);
            }
          }
        } catch (IOException e) {
          // closed
        }
      });
      // Daemon, so an open server does not hold the JVM; close makes accept throw, which ends the
      // loop.
      t.setDaemon(true);
      t.start();
    }

    int port() {
      return server.getLocalPort();
    }

    private static String readRequest(InputStream in) throws IOException {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      // Reads one byte at a time until the blank line that ends HTTP headers, or end of stream;
      // any body stays unread.
      for (int c; (c = in.read()) >= 0; ) {
        out.write(c);
        if (out.toString("UTF-8").endsWith("\r\n\r\n")) break;
      }
      return out.toString("UTF-8");
    }

    @Override
    public void close() throws IOException {
      server.close();
      // Closing accepted sockets as well ends connections the app still holds open.
      for (Socket s : sockets) s.close();
    }
  }
}
