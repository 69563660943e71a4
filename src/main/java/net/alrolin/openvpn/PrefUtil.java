package net.alrolin.openvpn;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's shared preferences: per-profile keys for the service, plain keys for the client.
 */
public class PrefUtil {
  final SharedPreferences prefs;

  PrefUtil(Context context) {
    prefs = PreferenceManager.getDefaultSharedPreferences(context);
  }

  private static String key(String profileName, String key) {
    return "profile." + profileName + "." + key;
  }

  /**
   * Null when the profile has no such key.
   */
  String getString(String profileName, String key) {
    return prefs.getString(key(profileName, key), null);
  }

  void setString(String profileName, String key, String value) {
    prefs.edit().putString(key(profileName, key), value).apply();
  }

  void remove(String profileName, String key) {
    prefs.edit().remove(key(profileName, key)).apply();
  }

  boolean getBoolean(String key, boolean defValue) {
    return prefs.getBoolean(key, defValue);
  }

  void save(String key, String value) {
    prefs.edit().putString(key, value).apply();
  }

  String getString(String key) {
    return prefs.getString(key, "");
  }
}
