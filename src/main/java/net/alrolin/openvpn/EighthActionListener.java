package net.alrolin.openvpn;

import android.view.View;

import lib.widget.action.item.listener.OnActionClickListener;

/**
 * Click listener that forwards a tap to client.onEighthAction. The view is ignored.
 */
class EighthActionListener implements OnActionClickListener {
        private final OpenVPNClient client;

        EighthActionListener(OpenVPNClient client) {
            this.client = client;
        }

        @Override
        public void onClick(View view) {
            client.onEighthAction();
        }
    }
