package net.alrolin.openvpn;

import android.view.View;

import lib.widget.action.item.listener.OnActionClickListener;

/**
 * Click listener that forwards a tap to client.onNinthAction. The view is ignored.
 */
class NinthActionListener implements OnActionClickListener {
        private final OpenVPNClient client;

        NinthActionListener(OpenVPNClient client) {
            this.client = client;
        }

        @Override
        public void onClick(View view) {
            client.onNinthAction();
        }
    }
