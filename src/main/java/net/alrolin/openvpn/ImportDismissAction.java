package net.alrolin.openvpn;

import cn.pedant.SweetAlert.p;
import cn.pedant.SweetAlert.t;

/**
 * LATER button handler for an import. It cancels the dialog and imports nothing.
 */
class ImportDismissAction implements t {
        private final FileImportHandler parent;
        ImportDismissAction(FileImportHandler parent) {
            this.parent=parent;
        }

        @Override
        public void a(p dialog) {
            dialog.cancel();
        }
    }
