package net.alrolin.openvpn;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Profile file names: an imported profile is named after its file's URL-decoded base name.
 */
final class FileUtil {
  static boolean isProfileFileName(String name) {
    return name != null && name.toLowerCase().endsWith(".ovpn");
  }

  static String baseName(String name) {
    int dot = name.lastIndexOf('.');
    return dot > 0 ? name.substring(0, dot) : name;
  }

  /**
   * The reverse of the imported profile's naming: URL-encoded, with spaces as "%20", plus ".ovpn".
   */
  static String fileNameForProfile(String name) {
    try {
      return URLEncoder.encode(name, "UTF-8").replace("+", "%20") + ".ovpn";
    } catch (UnsupportedEncodingException e) {
      return null;
    }
  }
}
