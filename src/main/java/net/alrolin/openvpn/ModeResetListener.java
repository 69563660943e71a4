/*
 * Switches the screen from custom-payload mode back to the generator. It hides the custom layout
 * and notice, shows the generator layout and options, disables and empties the payload field, and
 * then dismisses the dialog.
 */
package net.alrolin.openvpn;

import android.view.View;

/**
 * Handles mode reset button
 */
class ModeResetListener implements cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener {
    private final OpenVPNClient client;

    ModeResetListener(OpenVPNClient client) {
        this.client = client;
    }

    @Override
    public void onClick(cn.pedant.SweetAlert.SweetAlertDialog dialog) {
        client.customPayloadLayout.setVisibility(View.GONE);
        client.generatorLayout.setVisibility(View.VISIBLE);
        client.customPayloadNotice.setVisibility(View.GONE);
        client.generatorOptions.setVisibility(View.VISIBLE);

        client.payloadField.setEnabled(false);
        client.payloadField.setText("");

        dialog.dismissWithAnimation();
    }
}
