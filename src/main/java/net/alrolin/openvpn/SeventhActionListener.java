package net.alrolin.openvpn;

import android.view.View;

import lib.widget.action.item.listener.OnActionClickListener;

/**
 * Click listener that forwards a tap to client.onSeventhAction. The view is ignored.
 */
class SeventhActionListener implements OnActionClickListener {
        private final OpenVPNClient client;

        SeventhActionListener(OpenVPNClient client) {
            this.client = client;
        }

        @Override
        public void onClick(View view) {
            client.onSeventhAction();
        }
    }
