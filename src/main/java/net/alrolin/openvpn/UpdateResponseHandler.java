/*
 * Callback for UpdateAsync in the online update check. onStart does nothing. onSuccess decodes the
 * reply and compares its UpdateVersion with the stored one. If they match, it reports the config
 * is up to date. If not, it flags an available update and prompts with ApplyUpdateAction, which
 * receives the raw reply, or DismissAction. Any failure is shown as a warning, and onError shows a
 * fixed message. The client is reached through CheckUpdateAction.getClient, and getParent lets
 * ApplyUpdateAction walk the same chain.
 */
package net.alrolin.openvpn;

import cn.pedant.SweetAlert.SweetAlertDialog;
import net.alrolin.openvpn.Activity.UpdateCheckCallback;
import net.alrolin.openvpn.prefs.PrefKeys;
import org.json.JSONObject;

class UpdateResponseHandler implements UpdateCheckCallback {
        private final CheckUpdateAction parent;

        UpdateResponseHandler(CheckUpdateAction parent) {
            this.parent = parent;
        }

        static CheckUpdateAction getParent(UpdateResponseHandler handler) {
            return handler.parent;
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(String response) {
            try {
                // "Changelogs" is read before the version check, so a reply without it fails even
                // when it is up to date.
                // The reply is decoded before JSON parsing. ApplyUpdateAction later stores the
                // raw, undecoded reply.
                JSONObject json = new JSONObject(OpenVPNClient.decode(response));
                String changelogs = json.getString("Changelogs");

                // A missing stored version reads as 0. A reply with UpdateVersion 0 is then up to
                // date, and any other value, higher or lower, offers an update.
                if (json.getInt("UpdateVersion") == CheckUpdateAction.getClient(parent).prefs
                        .getInt(PrefKeys.UPDATE_VERSION, 0)) {
                    new SweetAlertDialog(CheckUpdateAction.getClient(parent), SweetAlertDialog.SUCCESS_TYPE)
                            .setTitleText(OpenVPNClient.dialogTitle)
                            .setContentText("Your config is up to date \uD83D\uDE03")
                            .show();
                } else {
                    // The client is flagged before the user chooses UPDATE or LATER.
                    CheckUpdateAction.getClient(parent).onUpdateAvailable();
                    new SweetAlertDialog(CheckUpdateAction.getClient(parent), SweetAlertDialog.SUCCESS_TYPE)
                            .setTitleText("New Update Available")
                            .setContentText(changelogs)
                            .setCancelText("LATER")
                            .setConfirmText("UPDATE")
                            .setConfirmClickListener(new ApplyUpdateAction(this, response)).showCancelButton(true)
                            .setCancelClickListener(new DismissAction(this)).show();
                }

            } catch (Exception e) {
                // Any exception, including a decode failure or a missing key, ends here with its
                // message shown.
                new SweetAlertDialog(CheckUpdateAction.getClient(parent), SweetAlertDialog.WARNING_TYPE).setTitleText(OpenVPNClient.dialogTitle).setContentText(e.getMessage()).show();
            }
        }

        @Override
        public void onError(String response) {
            // The error text passed in is ignored, and the user always sees the same message.
            new SweetAlertDialog(CheckUpdateAction.getClient(parent), SweetAlertDialog.WARNING_TYPE).setTitleText(OpenVPNClient.dialogTitle).setContentText("Something went wrong, Please try again.").show();
        }
    }
