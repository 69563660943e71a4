package net.alrolin.openvpn;

import cn.pedant.SweetAlert.p;
import cn.pedant.SweetAlert.t;

/**
 * Dialog button handler that hands retrying to the client. The dialog is not touched here.
 */
class RetryAction implements t {
        private final OpenVPNClient client;

        RetryAction(OpenVPNClient client) {
            this.client = client;
        }

        @Override
        public void a(p dialog) {
            client.onRetry();
        }
    }
