package net.alrolin.openvpn;

import android.view.View;

import lib.widget.action.item.listener.OnActionClickListener;

/**
 * Click listener that forwards a tap to client.onThirdAction. The view is ignored.
 */
class ThirdActionListener implements OnActionClickListener {
        private final OpenVPNClient client;

        ThirdActionListener(OpenVPNClient client) {
            this.client = client;
        }

        @Override
        public void onClick(View view) {
            client.onThirdAction();
        }
    }
