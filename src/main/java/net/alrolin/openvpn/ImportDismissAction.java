/*
 * Handles the LATER button of the offline import prompt. It cancels the dialog and leaves the
 * stored config as it is.
 */
package net.alrolin.openvpn;

import cn.pedant.SweetAlert.SweetAlertDialog;

class ImportDismissAction implements SweetAlertDialog.OnSweetClickListener {
        private final FileImportHandler parent;
        ImportDismissAction(FileImportHandler parent) {
            this.parent=parent;
        }

        @Override
        public void onClick(SweetAlertDialog dialog) {
            dialog.cancel();
        }
    }
