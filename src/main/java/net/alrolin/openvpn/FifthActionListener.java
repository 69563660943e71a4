package net.alrolin.openvpn;

import android.view.View;

import lib.widget.action.item.listener.OnActionClickListener;

/**
 * Click listener that forwards a tap to client.onFifthAction. The view is ignored.
 */
class FifthActionListener implements OnActionClickListener {
        private final OpenVPNClient client;

        FifthActionListener(OpenVPNClient client) {
            this.client = client;
        }

        @Override
        public void onClick(View view) {
            client.onFifthAction();
        }
    }
