/*
 * Saves the typed custom payload and switches the screen into custom-payload mode, the reverse of
 * ModeResetListener. The generator is hidden, the payload field is enabled and filled, and a
 * notice is shown.
 */
package net.alrolin.openvpn;

import android.view.View;

/**
 * Handles payload save button
 */
class PayloadSaveListener implements cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener {
    private final OpenVPNClient client;

    PayloadSaveListener(OpenVPNClient client) {
        this.client = client;
    }

    @Override
    public void onClick(cn.pedant.SweetAlert.SweetAlertDialog dialog) {
        // The text is stored under the plain key "payload", not prefixed with the profile key the
        // way the toggle settings are.
        client.prefsEditor.putString("payload", client.payloadInput.getText().toString()).apply();

        client.generatorLayout.setVisibility(View.GONE);
        client.customPayloadLayout.setVisibility(View.VISIBLE);
        client.payloadTitle.setText("Custom Payload");

        client.payloadField.setEnabled(true);
        client.customPayloadNotice.setText("Custom Payload is Enabled");
        client.customPayloadNotice.setVisibility(View.VISIBLE);
        client.generatorOptions.setVisibility(View.GONE);

        // The field is filled from the config store, which reads the preference saved above.
        client.payloadField.setText(OpenVPNClient.configStore.getString("payload"));

        dialog.dismissWithAnimation();
    }
}
