/*
 * Passes the text of its input field, together with the key it was built with, to
 * client.applyHostInput when the positive button is clicked.
 */
package net.alrolin.openvpn;

import android.content.DialogInterface;
import android.widget.EditText;

/**
 * Passes the entered text to the client when the positive button is clicked
 */
class ProxyInputListener implements DialogInterface.OnClickListener {
    private final OpenVPNClient client;
    private final String key;
    private final EditText input;

    ProxyInputListener(OpenVPNClient client, String key, EditText input) {
        this.client = client;
        this.key = key;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the positive button reaches the client; the key given at construction is passed
        // through unchanged with the text.
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                client.applyHostInput(key, input.getText().toString());
                break;
        }
    }
}
