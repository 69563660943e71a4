package net.alrolin.openvpn;

import android.view.View;

import lib.widget.action.item.listener.OnActionClickListener;

/**
 * Click listener that forwards a tap to client.onTwelfthAction. The view is ignored.
 */
class TwelfthActionListener implements OnActionClickListener {
        private final OpenVPNClient client;

        TwelfthActionListener(OpenVPNClient client) {
            this.client = client;
        }

        @Override
        public void onClick(View view) {
            client.onTwelfthAction();
        }
    }
