package net.alrolin.openvpn;

import android.view.View;

import lib.widget.action.item.listener.OnActionClickListener;

/**
 * Click listener that forwards a tap to client.onGeneratePayloadAction. The view is ignored.
 */
class GeneratePayloadActionListener implements OnActionClickListener {
        private final OpenVPNClient client;

        GeneratePayloadActionListener(OpenVPNClient client) {
            this.client = client;
        }

        @Override
        public void onClick(View view) {
            client.onGeneratePayloadAction();
        }
    }
