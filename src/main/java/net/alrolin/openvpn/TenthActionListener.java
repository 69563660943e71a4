package net.alrolin.openvpn;

import android.view.View;

import lib.widget.action.item.listener.OnActionClickListener;

/**
 * Click listener that forwards a tap to client.onTenthAction. The view is ignored.
 */
class TenthActionListener implements OnActionClickListener {
        private final OpenVPNClient client;

        TenthActionListener(OpenVPNClient client) {
            this.client = client;
        }

        @Override
        public void onClick(View view) {
            client.onTenthAction();
        }
    }
