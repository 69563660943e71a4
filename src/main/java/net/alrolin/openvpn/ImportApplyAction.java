/*
 * Applies an imported config once the user confirms the offline update prompt. It decodes the file
 * text again, copies its fields into preferences and saves the raw text in configStore. After it
 * commits, it calls onConfigUpdated on the client, which it reaches through
 * FileImportHandler.getClient.
 */
package net.alrolin.openvpn;

import android.content.SharedPreferences;

import cn.pedant.SweetAlert.SweetAlertDialog;
import net.alrolin.openvpn.prefs.PrefKeys;
import org.json.JSONException;
import org.json.JSONObject;

class ImportApplyAction implements SweetAlertDialog.OnSweetClickListener {
        private final FileImportHandler parent;
        /**
         * Holds the encoded file text that FileImportHandler passed in.
         */
        private final String url;
        ImportApplyAction(FileImportHandler parent, String url) {
            this.parent=parent;
            this.url = url;
        }

        @Override
        public void onClick(SweetAlertDialog dialog) {
            try {
                JSONObject json = new JSONObject(OpenVPNClient
                        .decode(url));
                // Every key is read before anything is stored, so a missing key stores nothing.
                SharedPreferences.Editor editor = FileImportHandler.getClient(parent).prefs.edit()
                        .putString(PrefKeys.CHANGELOGS, json.getString("Changelogs"))
                        .putInt(PrefKeys.UPDATE_VERSION, json.getInt("UpdateVersion"))
                        .putString(PrefKeys.DEF_UPDATE_URL, json.getString("DefUpdateURL"))
                        .putString(PrefKeys.UPDATE_VERSION_TEXT, json.getString("UpdateVersion"))
                        .putString(PrefKeys.CONTACT_SUPPORT, json.getString("ContactSupport"))
                        .putString(PrefKeys.FACEBOOK_GROUP, json.getString("facebookGroup"))
                        .putString(PrefKeys.WEB_PANEL, json.getString("WebPanel"));
                // Saved under "1", the same slot the online update uses, so an import replaces a
                // downloaded config.
                OpenVPNClient.configStore.save("1", url);
                // commit is synchronous, so the preferences are written before onConfigUpdated
                // below.
                editor.commit();
            } catch (JSONException e) {
                // On a JSONException the user sees the parser's message, and nothing is committed.
                new SweetAlertDialog(FileImportHandler.getClient(parent), SweetAlertDialog.WARNING_TYPE).setTitleText(OpenVPNClient.dialogTitle).setContentText(e.getMessage()).show();
                return;
            }

            // Reached only when parsing and storing succeeded, because the catch returns first.
            FileImportHandler.getClient(parent).onConfigUpdated();
        }
    }
