package net.alrolin.openvpn;

import android.view.View;

import lib.widget.action.item.listener.OnActionClickListener;

/**
 * Click listener that forwards a tap to client.onGeneratorModeAction. The view is ignored.
 */
class GeneratorModeActionListener implements OnActionClickListener {
        private final OpenVPNClient client;

        GeneratorModeActionListener(OpenVPNClient client) {
            this.client = client;
        }

        @Override
        public void onClick(View view) {
            client.onGeneratorModeAction();
        }
    }
