package net.alrolin.openvpn;

import android.view.View;

import lib.widget.action.item.listener.OnActionClickListener;

/**
 * Click listener that forwards a tap to client.onSixthAction. The view is ignored.
 */
class SixthActionListener implements OnActionClickListener {
        private final OpenVPNClient client;

        SixthActionListener(OpenVPNClient client) {
            this.client = client;
        }

        @Override
        public void onClick(View view) {
            client.onSixthAction();
        }
    }
