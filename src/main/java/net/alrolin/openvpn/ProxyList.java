/*
 * Holds the saved proxies keyed by host:port. The constructor loads them once from the preferences
 * key "proxies", and save writes the whole set back. Each member object of the stored JSON becomes
 * a ProxyEntry, and any malformed entry discards the entire list instead of keeping part of it.
 */
package net.alrolin.openvpn;

import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * The saved HTTP proxies, persisted as one JSON object in the preferences.
 */
class ProxyList {
  private final SharedPreferences prefs;
  /**
   * Keeps entries in the order they were put, and save writes them in that order.
   */
  private final LinkedHashMap<String, ProxyEntry> entries = new LinkedHashMap<>();

  ProxyList(SharedPreferences prefs) {
    this.prefs = prefs;
    try {
      JSONObject all = new JSONObject(prefs.getString("proxies", "{}"));
      for (Iterator<String> it = all.keys(); it.hasNext(); ) {
        JSONObject o = all.getJSONObject(it.next());
        ProxyEntry e = new ProxyEntry();
        e.host = o.getString("host");
        e.port = o.getString("port");
        // A missing username or password stays null.
        e.username = o.optString("username", null);
        e.password = o.optString("password", null);
        e.saveCredentials = o.optBoolean("save");
        e.allowCleartextAuth = o.optBoolean("cleartext");
        // Keys by host:port, not by the JSON key, so two entries with the same host and port
        // collapse and the last one wins.
        put(e);
      }
    } catch (JSONException e) {
      entries.clear();
    }
  }

  ProxyEntry get(String name) {
    return name != null ? entries.get(name) : null;
  }

  void put(ProxyEntry entry) {
    // An entry with an existing host:port replaces the old one in place.
    entries.put(entry.getName(), entry);
  }

  void remove(String name) {
    entries.remove(name);
  }

  /**
   * Credentials are written only for entries that ask to save them.
   */
  void save() {
    JSONObject all = new JSONObject();
    try {
      for (ProxyEntry e : entries.values()) {
        JSONObject o = new JSONObject().put("host", e.host).put("port", e.port)
            .put("save", e.saveCredentials).put("cleartext", e.allowCleartextAuth);
        if (e.saveCredentials) o.put("username", e.username).put("password", e.password);
        all.put(e.getName(), o);
      }
    } catch (JSONException e) {
      throw new IllegalStateException(e);
    }
    // apply writes the single JSON string in the background.
    prefs.edit().putString("proxies", all.toString()).apply();
  }
}
