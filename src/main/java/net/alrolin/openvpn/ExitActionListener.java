package net.alrolin.openvpn;

import android.view.View;

import lib.widget.action.item.listener.OnActionClickListener;

/**
 * Click listener that forwards a tap to client.onExitAction. The view is ignored.
 */
class ExitActionListener implements OnActionClickListener {
        private final OpenVPNClient client;

        ExitActionListener(OpenVPNClient client) {
            this.client = client;
        }

        @Override
        public void onClick(View view) {
            client.onExitAction();
        }
    }
