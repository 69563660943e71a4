package net.alrolin.openvpn;

import android.view.View;

import lib.widget.action.item.listener.OnActionClickListener;

/**
 * Click listener that forwards a tap to client.onProxyAction. The view is ignored.
 */
class ProxyActionListener implements OnActionClickListener {
        private final OpenVPNClient client;

        ProxyActionListener(OpenVPNClient client) {
            this.client = client;
        }

        @Override
        public void onClick(View view) {
            client.onProxyAction();
        }
    }
