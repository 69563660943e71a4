package net.alrolin.openvpn;

import android.view.View;

import lib.widget.action.item.listener.OnActionClickListener;

/**
 * Click listener that forwards a tap to client.onFourthAction. The view is ignored.
 */
class FourthActionListener implements OnActionClickListener {
        private final OpenVPNClient client;

        FourthActionListener(OpenVPNClient client) {
            this.client = client;
        }

        @Override
        public void onClick(View view) {
            client.onFourthAction();
        }
    }
