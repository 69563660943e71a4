package net.alrolin.openvpn;

import cn.pedant.SweetAlert.p;
import cn.pedant.SweetAlert.t;
import net.alrolin.openvpn.prefs.PrefKeys;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stores an imported file's config after UPDATE is tapped, the same way ApplyUpdateAction does for
 * a download.
 */
class ImportApplyAction implements t {
        private final FileImportHandler parent;
        private final String url;
        ImportApplyAction(FileImportHandler parent, String url) {
            this.parent=parent;
            // url holds the file's encoded text passed in by FileImportHandler.
            this.url = url;
        }

        @Override
        public void a(p dialog) {
            try {
                JSONObject json = new JSONObject(OpenVPNClient
                        .decode(url));
                // Saved under "1", the same slot the online update uses, so an import replaces a
                // downloaded config. It is written before any key is read.
                OpenVPNClient.configStore.save("1", url);
                // Each key has its own commit, so a missing key stops the later writes while
                // earlier ones stay.
                FileImportHandler.getClient(parent).prefs.edit()
                        .putString(PrefKeys.CHANGELOGS, json.getString("Changelogs"))
                        .commit();
                FileImportHandler.getClient(parent).prefs.edit()
                        .putInt(PrefKeys.UPDATE_VERSION, json.getInt("UpdateVersion")).commit();
                FileImportHandler.getClient(parent).prefs.edit()
                        .putString(PrefKeys.DEF_UPDATE_URL, json.getString("DefUpdateURL"))
                        .commit();
                // UpdateVersion is stored as an int for the version checks and as text under
                // UPDATE_VERSION_TEXT.
                FileImportHandler.getClient(parent).prefs
                        .edit()
                        .putString(PrefKeys.UPDATE_VERSION_TEXT, json.getString("UpdateVersion"))
                        .commit();
                FileImportHandler.getClient(parent).prefs.edit()
                        .putString(PrefKeys.CONTACT_SUPPORT, json.getString("ContactSupport"))
                        .commit();
                FileImportHandler.getClient(parent).prefs.edit()
                        .putString(PrefKeys.FACEBOOK_GROUP, json.getString("facebookGroup"))
                        .commit();
                FileImportHandler.getClient(parent).prefs.edit()
                        .putString(PrefKeys.WEB_PANEL, json.getString("WebPanel")).commit();
            } catch (JSONException e) {
            }

            // Runs even when parsing failed.
            FileImportHandler.getClient(parent).onConfigUpdated();
        }
    }
