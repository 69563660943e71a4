package net.alrolin.openvpn;

import android.view.View;

import lib.widget.action.item.listener.OnActionClickListener;

/**
 * Click listener that forwards a tap to client.onSecondAction. The view is ignored.
 */
class SecondActionListener implements OnActionClickListener {
        private final OpenVPNClient client;

        SecondActionListener(OpenVPNClient client) {
            this.client = client;
        }

        @Override
        public void onClick(View view) {
            client.onSecondAction();
        }
    }
