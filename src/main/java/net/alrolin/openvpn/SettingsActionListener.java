package net.alrolin.openvpn;

import android.view.View;

import lib.widget.action.item.listener.OnActionClickListener;

/**
 * Click listener that forwards a tap to client.onSettingsAction. The view is ignored.
 */
class SettingsActionListener implements OnActionClickListener {
        private final OpenVPNClient client;

        SettingsActionListener(OpenVPNClient client) {
            this.client = client;
        }

        @Override
        public void onClick(View view) {
            client.onSettingsAction();
        }
    }
