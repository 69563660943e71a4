package net.alrolin.openvpn;

import android.view.View;

import lib.widget.action.item.listener.OnActionClickListener;

/**
 * Click listener that forwards a tap to client.onShowLogAction. The view is ignored.
 */
class ShowLogActionListener implements OnActionClickListener {
        private final OpenVPNClient client;

        ShowLogActionListener(OpenVPNClient client) {
            this.client = client;
        }

        @Override
        public void onClick(View view) {
            client.onShowLogAction();
        }
    }
