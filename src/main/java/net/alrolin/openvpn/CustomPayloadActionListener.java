package net.alrolin.openvpn;

import android.view.View;

import lib.widget.action.item.listener.OnActionClickListener;

/**
 * Click listener that forwards a tap to client.onCustomPayloadAction. The view is ignored.
 */
class CustomPayloadActionListener implements OnActionClickListener {
        private final OpenVPNClient client;

        CustomPayloadActionListener(OpenVPNClient client) {
            this.client = client;
        }

        @Override
        public void onClick(View view) {
            client.onCustomPayloadAction();
        }
    }
