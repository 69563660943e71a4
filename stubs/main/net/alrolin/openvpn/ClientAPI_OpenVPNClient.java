/*
 * Stand-in for the OpenVPN engine's Java API (native on a phone). It evaluates a profile's text,
 * feeds the profile's own tun lines to the service's tun builder, then opens a TCP connection to
 * the first remote, through the HTTP proxy with a CONNECT request when one is set. For an
 * external-PKI profile (unless the config disables the client certificate) it asks for the
 * certificate and checks a signature made with its key. It speaks no OpenVPN protocol: it
 * reports through the callbacks and counts the bytes that cross the socket.
 */
package net.alrolin.openvpn;

import android.os.ParcelFileDescriptor;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ClientAPI_OpenVPNClient {
  private static final Pattern WORD = Pattern.compile("\"([^\"]*)\"|(\\S+)");

  private final ClientAPI_Config config;
  private final OpenVpnCallbacks callbacks;
  private final TrafficSnapshot traffic = new TrafficSnapshot();
  private OpenVpnSettings builder;
  private int tunFd = -1;
  private Socket socket;
  private boolean stopped;
  private boolean paused;
  private long retryDelayMs = -1;

  public ClientAPI_OpenVPNClient(ClientAPI_Config config, OpenVpnCallbacks callbacks) {
    this.config = config;
    this.callbacks = callbacks;
  }

  static String[] words(String line) {
    ArrayList<String> words = new ArrayList<>();
    Matcher m = WORD.matcher(line);
    while (m.find()) words.add(m.group(1) != null ? m.group(1) : m.group(2));
    return words.toArray(new String[0]);
  }

  private static String arg(String[] a, int i) {
    return i < a.length ? a[i] : "";
  }

  private static String rest(String[] a, int from) {
    StringBuilder sb = new StringBuilder();
    for (int i = from; i < a.length; i++) sb.append(i > from ? " " : "").append(a[i]);
    return sb.toString();
  }

  /**
   * Only a handful of directives are read here; the OpenVPN 3 core parses its full option set.
   */
  public static ClientAPI_EvalConfig eval_config_static(ClientAPI_Config config) {
    ClientAPI_EvalConfig ev = new ClientAPI_EvalConfig();
    HashMap<String, String> env = new HashMap<>();
    boolean authUserPass = false, cert = false, key = false;
    String block = null;
    for (String raw : config.content.split("\r?\n")) {
      String line = raw.trim();
      if (block != null) {
        if (line.equals("</" + block + ">")) block = null;
        else if (block.equals("key") && line.contains("ENCRYPTED")) ev.privateKeyPasswordRequired = true;
        continue;
      }
      if (line.isEmpty() || line.startsWith("#") || line.startsWith(";")) continue;
      if (line.matches("<[a-z-]+>")) {
        block = line.substring(1, line.length() - 1);
        cert |= block.equals("cert");
        key |= block.equals("key");
        continue;
      }
      String[] a = words(line);
      ev.directives.add(a);
      switch (a[0]) {
        case "remote":
          ClientAPI_ServerEntry se = new ClientAPI_ServerEntry();
          se.server = arg(a, 1);
          if (ev.servers.isEmpty()) ev.port = a.length > 2 ? Integer.parseInt(a[2]) : 1194;
          ev.servers.add(se);
          break;
        case "auth-user-pass":
          authUserPass = true;
          break;
        case "static-challenge":
          ev.staticChallenge = arg(a, 1);
          ev.staticChallengeEcho = arg(a, 2).equals("1");
          break;
        case "setenv":
          env.put(arg(a, 1), rest(a, 2));
          break;
        case "cert":
          cert = true;
          break;
        case "key":
          key = true;
          break;
        default:
          break;
      }
    }
    if (ev.servers.isEmpty()) {
      ev.error = true;
      ev.message = "profile has no remote server";
      return ev;
    }
    ev.profileName = ev.servers.get(0).server;
    ev.friendlyName = env.getOrDefault("FRIENDLY_NAME", "");
    ev.userLockedUsername = env.getOrDefault("USERNAME", "");
    ev.allowPasswordSave = !"0".equals(env.get("ALLOW_PASSWORD_SAVE"));
    ev.autologin = !authUserPass;
    ev.externalPki = cert && !key;
    return ev;
  }

  /**
   * Runs one connection on the calling thread until it ends, is stopped, or fails.
   */
  public void connect() {
    ClientAPI_EvalConfig ev = eval_config_static(config);
    String end = "";
    if (ev.error) {
      end = "core error: " + ev.message;
    } else if (ev.externalPki && !config.disableClientCert && !certificate()) {
      end = "core error: no client certificate";
    } else if (!setupTun(ev)) {
      end = "core error: tun setup failed";
    }
    if (!end.isEmpty()) {
      event("CORE_ERROR", end, true);
    } else {
      if (config.credentials != null) {
        log(String.format("AUTH: challenge '%s' echo=%b", config.credentials.getLabel(), config.credentials.isEnabled()));
      }
      try {
        for (long delay = 0; delay >= 0; ) {
          synchronized (this) {
            wait(delay + 1);
            if (stopped) break;
          }
          session(ev);
          synchronized (this) {
            while (paused && !stopped) wait();
            delay = stopped ? -1 : retryDelayMs;
            retryDelayMs = -1;
          }
        }
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
      }
      if (stopped) event("DISCONNECTED", "Disconnected", false);
      builder.tun_builder_teardown(true);
      try {
        ParcelFileDescriptor.adoptFd(tunFd).close();
      } catch (IOException e) {
        log("TUN: close failed: " + e);
      }
    }
    ClientAPI_Status status = new ClientAPI_Status();
    status.error = !end.isEmpty();
    status.message = end;
    callbacks.onStatus(status);
  }

  /**
   * Asks for the client certificate, then has data of its own signed and checks the signature
   * with the certificate's public key.
   */
  private boolean certificate() {
    ClientAPI_ExternalPKICertRequest req = new ClientAPI_ExternalPKICertRequest();
    callbacks.onExternalPkiCertRequest(req);
    if (req.error) {
      log("EPKI: " + req.errorText);
      return false;
    }
    try {
      X509Certificate cert = (X509Certificate) CertificateFactory.getInstance("X.509")
          .generateCertificate(new ByteArrayInputStream(req.cert.getBytes(StandardCharsets.US_ASCII)));
      log("EPKI: certificate " + cert.getSubjectX500Principal());
      byte[] data = new byte[32];
      new SecureRandom().nextBytes(data);
      ClientAPI_ExternalPKISignRequest sign = new ClientAPI_ExternalPKISignRequest();
      sign.data = Base64.encodeToString(data, Base64.NO_WRAP);
      callbacks.onExternalPkiSignRequest(sign);
      if (sign.error) {
        log("EPKI: " + sign.errorText);
        return false;
      }
      Signature verifier = Signature.getInstance("NONEwithRSA");
      verifier.initVerify(cert);
      verifier.update(data);
      boolean ok = sign.sig != null && verifier.verify(Base64.decode(sign.sig, Base64.DEFAULT));
      log(ok ? "EPKI: signature verified" : "EPKI: bad signature");
      return ok;
    } catch (GeneralSecurityException | RuntimeException e) {
      log("EPKI: " + e);
      return false;
    }
  }

  private static int prefix(String mask) {
    if (!mask.contains(".")) return Integer.parseInt(mask);
    int bits = 0;
    for (String octet : mask.split("\\.")) bits += Integer.bitCount(Integer.parseInt(octet));
    return bits;
  }

  private boolean setupTun(ClientAPI_EvalConfig ev) {
    builder = callbacks.getConfig();
    for (String[] a : ev.directives) {
      boolean ok;
      String what = a[0];
      if (what.equals("ifconfig") && a.length > 2) {
        ok = builder.tun_builder_add_address(a[1], prefix(a[2]), "", false, false);
      } else if (what.equals("route") && a.length > 1) {
        ok = builder.tun_builder_add_route(a[1], a.length > 2 ? prefix(a[2]) : 32, false);
      } else if (what.equals("dhcp-option") && arg(a, 1).equals("DNS") && a.length > 2) {
        ok = builder.tun_builder_add_dns_server(a[2], a[2].contains(":"));
      } else if (what.equals("redirect-gateway")) {
        String flags = rest(a, 1);
        ok = builder.tun_builder_reroute_gw(!flags.contains("!ipv4"), flags.contains("ipv6"), 0);
      } else if (what.equals("tun-mtu") && a.length > 1) {
        ok = builder.tun_builder_set_mtu(Integer.parseInt(a[1]));
      } else {
        continue;
      }
      log("TUN: " + rest(a, 0) + (ok ? "" : " (rejected)"));
    }
    builder.tun_builder_set_session_name(ev.profileName);
    tunFd = builder.tun_builder_establish();
    log("TUN: established fd=" + tunFd);
    return tunFd >= 0;
  }

  /**
   * One TCP session to the first remote, through the proxy when one is set.
   */
  private void session(ClientAPI_EvalConfig ev) {
    String remote = ev.servers.get(0).server + ":" + ev.port;
    boolean viaProxy = !config.proxyHost.isEmpty();
    String peer = viaProxy ? config.proxyHost + ":" + config.proxyPort : remote;
    try (Socket s = new Socket()) {
      synchronized (this) {
        if (stopped || paused) return;
        socket = s;
      }
      log("TRANSPORT: connecting to " + peer);
      s.connect(new InetSocketAddress(viaProxy ? config.proxyHost : ev.servers.get(0).server,
          viaProxy ? Integer.parseInt(config.proxyPort) : ev.port), 10000);
      InputStream in = s.getInputStream();
      if (viaProxy) {
        StringBuilder req = new StringBuilder("CONNECT " + remote + " HTTP/1.1\r\n");
        for (String[] a : ev.directives) {
          if (a[0].equals("http-proxy-option") && arg(a, 1).equals("CUSTOM-HEADER")) {
            req.append(a.length > 3 ? a[2].replaceAll(":$", "") + ": " + rest(a, 3) : arg(a, 2)).append("\r\n");
          }
        }
        if (config.proxyUsername != null && config.proxyAllowCleartextAuth) {
          String creds = config.proxyUsername + ":" + config.proxyPassword;
          // Basic is the only proxy scheme this stub sends; the OpenVPN 3 core can also answer
          // digest and NTLM challenges.
          req.append("Proxy-Authorization: Basic ")
              .append(Base64.encodeToString(creds.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP)).append("\r\n");
        }
        byte[] out = req.append("\r\n").toString().getBytes(StandardCharsets.UTF_8);
        s.getOutputStream().write(out);
        // Each write or read counts as one packet here, while the OpenVPN 3 core counts the
        // packets of its own protocol.
        count(0, out.length);
        String statusLine = readLine(in);
        while (!readLine(in).isEmpty()) {
          // the proxy's headers end at the first empty line
        }
        String[] st = words(statusLine);
        String code = arg(st, 1);
        if (code.equals("407")) {
          event("PROXY_NEED_CREDS", config.proxyHost + ":" + config.proxyPort, true);
          return;
        } else if (!code.equals("200")) {
          event("PROXY_ERROR", "HTTP proxy error: " + statusLine, true);
          return;
        }
      }
      if (!ev.autologin && config.username.isEmpty()) {
        event("AUTH_FAILED", "no username given", true);
        return;
      }
      // Sent as soon as the TCP link, and the proxy tunnel if any, is up; the OpenVPN 3 core sends
      // CONNECTED only after its handshake with the server completes.
      event("CONNECTED", remote, false);
      byte[] buf = new byte[4096];
      for (int n; (n = in.read(buf)) > 0; ) count(n, 0);
      if (!interrupted()) event("DISCONNECTED", "closed by " + peer, false);
    } catch (IOException | RuntimeException e) {
      if (!interrupted()) event("TRANSPORT_ERROR", "Transport error on " + peer, true);
    }
  }

  private static String readLine(InputStream in) throws IOException {
    StringBuilder sb = new StringBuilder();
    for (int c; (c = in.read()) != '\n'; ) {
      if (c < 0) throw new IOException("proxy closed the connection");
      if (c != '\r') sb.append((char) c);
    }
    return sb.toString();
  }

  private synchronized boolean interrupted() {
    return stopped || paused || retryDelayMs >= 0;
  }

  private synchronized void count(int in, int out) {
    traffic.bytesIn += in;
    traffic.bytesOut += out;
    traffic.packetsIn += in > 0 ? 1 : 0;
    traffic.packetsOut += out > 0 ? 1 : 0;
  }

  public synchronized TrafficSnapshot transport_stats() {
    TrafficSnapshot t = new TrafficSnapshot();
    t.bytesIn = traffic.bytesIn;
    t.bytesOut = traffic.bytesOut;
    t.packetsIn = traffic.packetsIn;
    t.packetsOut = traffic.packetsOut;
    return t;
  }

  private synchronized void closeSocket() {
    notifyAll();
    try {
      if (socket != null) socket.close();
    } catch (IOException e) {
      log("TRANSPORT: close failed: " + e);
    }
  }

  public void pause() {
    synchronized (this) {
      if (paused) return;
      paused = true;
    }
    event("PAUSE", "paused", false);
    closeSocket();
  }

  public void resume() {
    synchronized (this) {
      if (!paused) return;
      paused = false;
      retryDelayMs = 0;
    }
    event("RESUME", "resuming", false);
    closeSocket();
  }

  public void reconnect(int seconds) {
    synchronized (this) {
      retryDelayMs = seconds * 1000L;
    }
    event("RECONNECTING", "reconnecting in " + seconds + " s", false);
    closeSocket();
  }

  public void stop() {
    synchronized (this) {
      stopped = true;
    }
    closeSocket();
  }

  private void log(String text) {
    ClientAPI_LogInfo info = new ClientAPI_LogInfo();
    info.text = text;
    callbacks.onLog(info);
  }

  private void event(String name, String info, boolean error) {
    ClientAPI_Event e = new ClientAPI_Event();
    e.name = name;
    e.info = info;
    e.error = error;
    callbacks.onEvent(e);
  }
}
