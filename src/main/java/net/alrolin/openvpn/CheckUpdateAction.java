package net.alrolin.openvpn;

import cn.pedant.SweetAlert.p;
import cn.pedant.SweetAlert.t;
import net.alrolin.openvpn.Activity.UpdateAsync;

/**
 * Dialog button handler that starts an online config update check.
 */
class CheckUpdateAction implements t {
        private final OpenVPNClient client;

        CheckUpdateAction(OpenVPNClient client) {
            this.client = client;
        }

        /**
         * Lets the nested handlers reach the client to show dialogs and read prefs.
         */
        static OpenVPNClient getClient(CheckUpdateAction action) {
            return action.client;
        }

        @Override
        public void a(p dialog) {
            dialog.a();
            // The check runs in UpdateAsync, and its result arrives in UpdateResponseHandler.
            new UpdateAsync(client, new UpdateResponseHandler(this)).execute(new String[0]);
        }
    }
