/*
 * Starts an online update check when its dialog button is pressed. It closes the dialog and runs
 * UpdateAsync with an UpdateResponseHandler that points back to this action. Later steps reach the
 * client through getClient.
 */
package net.alrolin.openvpn;

import cn.pedant.SweetAlert.SweetAlertDialog;
import net.alrolin.openvpn.Activity.UpdateAsync;

class CheckUpdateAction implements SweetAlertDialog.OnSweetClickListener {
        private final OpenVPNClient client;

        CheckUpdateAction(OpenVPNClient client) {
            this.client = client;
        }

        static OpenVPNClient getClient(CheckUpdateAction action) {
            return action.client;
        }

        @Override
        public void onClick(SweetAlertDialog dialog) {
            dialog.dismissWithAnimation();
            // The handler gets this action, not the client, and uses getClient to reach the
            // client.
            new UpdateAsync(client, new UpdateResponseHandler(this)).execute(new String[0]);
        }
    }
