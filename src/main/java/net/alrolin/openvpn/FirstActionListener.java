package net.alrolin.openvpn;

import android.view.View;

import lib.widget.action.item.listener.OnActionClickListener;

/**
 * Click listener that forwards a tap to client.onFirstAction. The view is ignored.
 */
class FirstActionListener implements OnActionClickListener {
        private final OpenVPNClient client;

        FirstActionListener(OpenVPNClient client) {
            this.client = client;
        }

        @Override
        public void onClick(View view) {
            client.onFirstAction();
        }
    }
