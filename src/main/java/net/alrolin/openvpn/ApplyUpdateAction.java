/*
 * Runs when the user confirms the update prompt and applies the downloaded config. It decodes the
 * raw reply again, copies its fields into the client's preferences and saves the raw reply in
 * configStore. It commits, then tells the client through onConfigUpdated. The client is reached by
 * going back through UpdateResponseHandler.getParent and CheckUpdateAction.getClient.
 */
package net.alrolin.openvpn;

import android.content.SharedPreferences;

import cn.pedant.SweetAlert.SweetAlertDialog;
import net.alrolin.openvpn.prefs.PrefKeys;
import org.json.JSONException;
import org.json.JSONObject;

class ApplyUpdateAction implements SweetAlertDialog.OnSweetClickListener {
        private final UpdateResponseHandler parent;
        private final String url;

        ApplyUpdateAction(UpdateResponseHandler parent, String url) {
            this.parent = parent;
            this.url = url;
        }

        @Override
        public void onClick(SweetAlertDialog dialog) {
            try {
                // The field holds the raw, still-encoded reply, so it is decoded again here before
                // parsing.
                JSONObject json = new JSONObject(OpenVPNClient.decode(url));
                // Every key is read before anything is stored, so a missing key stores nothing.
                SharedPreferences.Editor editor = CheckUpdateAction.getClient(UpdateResponseHandler.getParent(parent)).prefs.edit()
                        .putString(PrefKeys.CHANGELOGS, json.getString("Changelogs"))
                        .putInt(PrefKeys.UPDATE_VERSION, json.getInt("UpdateVersion"))
                        .putString(PrefKeys.DEF_UPDATE_URL, json.getString("DefUpdateURL"))
                        .putString(PrefKeys.UPDATE_VERSION_TEXT, json.getString("UpdateVersion"))
                        .putString(PrefKeys.CONTACT_SUPPORT, json.getString("ContactSupport"))
                        .putString(PrefKeys.FACEBOOK_GROUP, json.getString("facebookGroup"))
                        .putString(PrefKeys.WEB_PANEL, json.getString("WebPanel"));
                // The raw encoded string is saved under "1".
                OpenVPNClient.configStore.save("1", url);
                // commit writes synchronously, so the new values are stored before onConfigUpdated
                // runs below.
                editor.commit();
            } catch (JSONException e) {
                // Only JSONException is caught here; other exceptions are not handled in this
                // method.
                new SweetAlertDialog(CheckUpdateAction.getClient(UpdateResponseHandler.getParent(parent)), SweetAlertDialog.WARNING_TYPE).setTitleText(OpenVPNClient.dialogTitle).setContentText(e.getMessage()).show();
                // Returning here skips onConfigUpdated, so a failed apply never signals an update.
                return;
            }

            CheckUpdateAction.getClient(UpdateResponseHandler.getParent(parent)).onConfigUpdated();
        }
    }
