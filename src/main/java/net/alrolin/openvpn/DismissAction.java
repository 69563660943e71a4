/*
 * Handles the LATER button of the online update prompt. It cancels the dialog and stores nothing.
 */
package net.alrolin.openvpn;

import cn.pedant.SweetAlert.SweetAlertDialog;

class DismissAction implements SweetAlertDialog.OnSweetClickListener {
        private final  UpdateResponseHandler parent;
        DismissAction(UpdateResponseHandler parent) {
            this.parent=parent;
        }

        @Override
        public void onClick(SweetAlertDialog dialog) {
            dialog.cancel();
        }
    }
