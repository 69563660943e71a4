package net.alrolin.openvpn;

import android.view.View;

import lib.widget.action.item.listener.OnActionClickListener;

/**
 * Click listener that forwards a tap to client.onCheckUpdateAction. The view is ignored.
 */
class CheckUpdateActionListener implements OnActionClickListener {
        private final OpenVPNClient client;

        CheckUpdateActionListener(OpenVPNClient client) {
            this.client = client;
        }

        @Override
        public void onClick(View view) {
            client.onCheckUpdateAction();
        }
    }
