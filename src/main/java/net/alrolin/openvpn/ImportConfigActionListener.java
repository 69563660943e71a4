package net.alrolin.openvpn;

import android.view.View;

import lib.widget.action.item.listener.OnActionClickListener;

/**
 * Click listener that forwards a tap to client.onImportConfigAction. The view is ignored.
 */
class ImportConfigActionListener implements OnActionClickListener {
        private final OpenVPNClient client;

        ImportConfigActionListener(OpenVPNClient client) {
            this.client = client;
        }

        @Override
        public void onClick(View view) {
            client.onImportConfigAction();
        }
    }
