package net.alrolin.openvpn;

import android.view.View;

import lib.widget.action.item.listener.OnActionClickListener;

/**
 * Click listener that forwards a tap to client.onEleventhAction. The view is ignored.
 */
class EleventhActionListener implements OnActionClickListener {
        private final OpenVPNClient client;

        EleventhActionListener(OpenVPNClient client) {
            this.client = client;
        }

        @Override
        public void onClick(View view) {
            client.onEleventhAction();
        }
    }
