/*
 * Checks a user-picked file as an offline config update. The name must end in ".json" and the file
 * must not be empty. The text is then decoded and its UpdateVersion compared with the stored one.
 * If they match, it reports the config is up to date. If they differ, it flags an available update
 * and offers ImportApplyAction or ImportDismissAction. Both get this handler and reach the client
 * through getClient.
 */
package net.alrolin.openvpn;

import android.text.TextUtils;

import java.io.File;

import cn.pedant.SweetAlert.SweetAlertDialog;
import com.filepicker.listener.FileSelectionListener;
import net.alrolin.openvpn.prefs.PrefKeys;
import org.json.JSONObject;

class FileImportHandler implements FileSelectionListener {
        private final OpenVPNClient client;

        FileImportHandler(OpenVPNClient client) {
            this.client = client;
        }

        static OpenVPNClient getClient(FileImportHandler handler) {
            return handler.client;
        }

        @Override
        public void onFileSelected(String path) {
            File myFile = new File(path);
            // The check is case-sensitive: "config.JSON" is rejected as an invalid file.
            if (!myFile.getName().endsWith(".json")) {
                new SweetAlertDialog(client, SweetAlertDialog.ERROR_TYPE)
                        .setTitleText(OpenVPNClient.dialogTitle)
                        .setContentText("Invalid File").show();
                return;
            }

            String responseString = client.readFile(myFile
                    .getAbsolutePath());

            // TextUtils.isEmpty treats both null and "" as empty, so an unreadable file also ends
            // here.
            if (TextUtils.isEmpty(responseString)) {
                new SweetAlertDialog(client, SweetAlertDialog.ERROR_TYPE)
                        .setTitleText(OpenVPNClient.dialogTitle)
                        .setContentText("Invalid File").show();
                return;
            }

            // Failures here show the exception message, as the online check does.
            try {
                JSONObject json = new JSONObject(OpenVPNClient.decode(responseString));
                // "Changelogs" is read before the version comparison, so a file without it fails
                // even when its version matches.
                String changelogs = json.getString("Changelogs");
                // A missing stored version counts as 0. A file with UpdateVersion 0 then counts as
                // up to date, and any other value offers an update.
                if (json.getInt("UpdateVersion") == client.prefs.getInt(PrefKeys.UPDATE_VERSION, 0)) {
                    new SweetAlertDialog(client, SweetAlertDialog.SUCCESS_TYPE)
                            .setTitleText(OpenVPNClient.dialogTitle)
                            .setContentText("Your config is up to date \uD83D\uDE03")
                            .show();
                } else {
                    // The client is told about the update before the user picks UPDATE or LATER.
                    client.onUpdateAvailable();
                    // The raw file text, not the decoded JSON, goes to ImportApplyAction, which
                    // decodes it again when confirmed.
                    new SweetAlertDialog(client, SweetAlertDialog.SUCCESS_TYPE)
                            .setTitleText("New Update Available")
                            .setContentText(changelogs)
                            .setCancelText("LATER")
                            .setConfirmText("UPDATE")
                            .setConfirmClickListener(new ImportApplyAction(this, responseString)).showCancelButton(true)
                            .setCancelClickListener(new ImportDismissAction(this)).show();
                }
            }catch(Exception e){
                new SweetAlertDialog(client, SweetAlertDialog.WARNING_TYPE).setTitleText(OpenVPNClient.dialogTitle).setContentText(e.getMessage()).show();
            }
        }
    }
