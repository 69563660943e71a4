package net.alrolin.openvpn;

import android.view.View;

import lib.widget.action.item.listener.OnActionClickListener;

/**
 * Click listener that forwards a tap to client.onAccountAction. The view is ignored.
 */
class AccountActionListener implements OnActionClickListener {
        private final OpenVPNClient client;

        AccountActionListener(OpenVPNClient client) {
            this.client = client;
        }

        @Override
        public void onClick(View view) {
            client.onAccountAction();
        }
    }
