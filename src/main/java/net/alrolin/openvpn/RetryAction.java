/*
 * Dialog button handler that passes the retry to client.onRetry and does nothing else with the
 * dialog.
 */
package net.alrolin.openvpn;

import cn.pedant.SweetAlert.SweetAlertDialog;

class RetryAction implements SweetAlertDialog.OnSweetClickListener {
        private final OpenVPNClient client;

        RetryAction(OpenVPNClient client) {
            this.client = client;
        }

        @Override
        public void onClick(SweetAlertDialog dialog) {
            client.onRetry();
        }
    }
