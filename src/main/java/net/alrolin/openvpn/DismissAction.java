package net.alrolin.openvpn;

import cn.pedant.SweetAlert.p;
import cn.pedant.SweetAlert.t;

/**
 * LATER button handler. It cancels the dialog and applies nothing.
 */
class DismissAction implements t {
        private final  UpdateResponseHandler parent;
        DismissAction(UpdateResponseHandler parent) {
            this.parent=parent;
        }

        @Override
        public void a(p dialog) {
            dialog.cancel();
        }
    }
