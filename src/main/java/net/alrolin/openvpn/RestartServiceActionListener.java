package net.alrolin.openvpn;

import android.view.View;

import lib.widget.action.item.listener.OnActionClickListener;

/**
 * Click listener that forwards a tap to client.onRestartServiceAction. The view is ignored.
 */
class RestartServiceActionListener implements OnActionClickListener {
        private final OpenVPNClient client;

        RestartServiceActionListener(OpenVPNClient client) {
            this.client = client;
        }

        @Override
        public void onClick(View view) {
            client.onRestartServiceAction();
        }
    }
