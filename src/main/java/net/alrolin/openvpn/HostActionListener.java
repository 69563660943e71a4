package net.alrolin.openvpn;

import android.view.View;

import lib.widget.action.item.listener.OnActionClickListener;

/**
 * Click listener that forwards a tap to client.onHostAction. The view is ignored.
 */
class HostActionListener implements OnActionClickListener {
        private final OpenVPNClient client;

        HostActionListener(OpenVPNClient client) {
            this.client = client;
        }

        @Override
        public void onClick(View view) {
            client.onHostAction();
        }
    }
