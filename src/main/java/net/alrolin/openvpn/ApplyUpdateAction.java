package net.alrolin.openvpn;

import cn.pedant.SweetAlert.p;
import cn.pedant.SweetAlert.t;
import net.alrolin.openvpn.prefs.PrefKeys;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Applies a fetched config after UPDATE is tapped. It stores the raw reply and copies its metadata
 * into preferences.
 */
class ApplyUpdateAction implements t {
        private final UpdateResponseHandler parent;
        private final String url;

        ApplyUpdateAction(UpdateResponseHandler parent, String url) {
            this.parent = parent;
            // url holds the full encoded server reply passed in by UpdateResponseHandler.
            this.url = url;
        }

        @Override
        public void a(p dialog) {
            try {
                JSONObject json = new JSONObject(OpenVPNClient.decode(url));
                // The raw encoded string is saved under "1" before any key is read. A missing key
                // below still leaves the new config saved.
                OpenVPNClient.configStore.save("1", url);
                // Each key gets its own edit and commit, so a missing key stops the later writes
                // while earlier ones stay. E.g. without "WebPanel", every other field is already
                // saved.
                CheckUpdateAction.getClient(UpdateResponseHandler.getParent(parent)).prefs.edit()
                        .putString(PrefKeys.CHANGELOGS, json.getString("Changelogs")).commit();
                CheckUpdateAction.getClient(UpdateResponseHandler.getParent(parent)).prefs.edit()
                        .putInt(PrefKeys.UPDATE_VERSION, json.getInt("UpdateVersion")).commit();
                CheckUpdateAction.getClient(UpdateResponseHandler.getParent(parent)).prefs.edit()
                        .putString(PrefKeys.DEF_UPDATE_URL, json.getString("DefUpdateURL")).commit();
                // UpdateVersion is stored twice: as an int, which the version checks compare, and
                // as text under UPDATE_VERSION_TEXT.
                CheckUpdateAction.getClient(UpdateResponseHandler.getParent(parent)).prefs.edit()
                        .putString(PrefKeys.UPDATE_VERSION_TEXT, json.getString("UpdateVersion")).commit();
                CheckUpdateAction.getClient(UpdateResponseHandler.getParent(parent)).prefs.edit()
                        .putString(PrefKeys.CONTACT_SUPPORT, json.getString("ContactSupport")).commit();
                CheckUpdateAction.getClient(UpdateResponseHandler.getParent(parent)).prefs.edit()
                        .putString(PrefKeys.FACEBOOK_GROUP, json.getString("facebookGroup")).commit();
                CheckUpdateAction.getClient(UpdateResponseHandler.getParent(parent)).prefs.edit()
                        .putString(PrefKeys.WEB_PANEL, json.getString("WebPanel")).commit();

            } catch (JSONException e) {
            }

            // Runs even when parsing failed.
            CheckUpdateAction.getClient(UpdateResponseHandler.getParent(parent)).onConfigUpdated();
        }
    }
