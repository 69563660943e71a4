/*
 * Loads profiles from bundled assets or from app private storage into this raw list. Each profile
 * file is evaluated with ClientAPI_OpenVPNClient.eval_config_static, and only those that evaluate
 * without error are kept. Lookups and name listings run over the list in its current order;
 * sortByName orders it by name.
 */
package net.alrolin.openvpn;

import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

public class ProfileList extends ArrayList {
  private final OpenVPNService service; // Enclosing service
  private String lastFileContent; // last .ovpn file content

  public ProfileList(OpenVPNService service) {
    this.service = service;
  }

  final void sortByName() {
    Collections.sort(this, new ProfileNameComparator(this));
  }

  final void loadFromSource(String source) throws IOException {
    // Import from bundled assets or imported by user
    boolean fromFile = false;
    String[] fl;
    String errName;
    // The source string picks both the file listing and the naming path: only imported files get
    // fromFile true, which makes Profile name them after their file.
    if (source.equals("bundled")) {
      fl = service.getResources().getAssets().list("");
      errName = "assets";
    } else if (source.equals("imported")) {
      fromFile = true;
      fl = service.fileList();
      errName = "app private storage";
    } else {
      throw new InvalidProfileSourceException();
    }

    for (String fn : fl) {
      if (FileUtil.isProfileFileName(fn)) {
        try {
          // Evaluate the profile
          lastFileContent = service.readProfileContent(source, fn);
          ClientAPI_Config config = new ClientAPI_Config();
          config.setContent(lastFileContent);
          ClientAPI_EvalConfig v = ClientAPI_OpenVPNClient.eval_config_static(config);
          // Failed evaluations are logged and skipped; read failures are logged and the loop moves
          // on to the next file.
          if (v.getError()) {
            Log.i("OpenVPNService", String.format("PROFILE: error evaluating %s: %s", fn, v.getMessage()));
          } else {
            add(new Profile(service, source, fn, fromFile, v));
          }
        } catch (IOException e) {
          // Couldn't read file content
          try {
            Log.i("OpenVPNService", String.format("PROFILE: error reading %s from %s", fn, errName));
          } catch (Exception e1) {
            Log.e("OpenVPNService", "PROFILE: error enumerating assets", e1);
            break;
          }
        }
      }
    }
  }

  final void clearAliasFromAll(String alias) {
    for (Object profileObj : this) {
      ((Profile) profileObj).clearEpkiAliasIfMatches(alias);
    }
  }

  public Profile findByName(String name) {
    // Returns the first profile whose name equals the argument, or null for a null name or no
    // match.
    Profile p = null;
    if (name != null) {
      for (Object profileObj : this) {
        Profile profile = (Profile) profileObj;
        if (name.equals(profile.name)) {
          p = profile;
          break;
        }
      }
    }
    return p;
  }

  public String[] getNames() {
    String[] n = new String[size()];
    for (int i = 0; i < size(); ++i) {
      n[i] = ((Profile) get(i)).name;
    }
    return n;
  }
}
