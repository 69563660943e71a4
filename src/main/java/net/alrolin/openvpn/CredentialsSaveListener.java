/*
 * Saves the typed username and password to the client's preferences, then refreshes the client's
 * displayed credentials from those preferences and notifies the client.
 */
package net.alrolin.openvpn;

import android.widget.EditText;

/**
 * Handles credentials save
 */
class CredentialsSaveListener implements cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener {
    private final OpenVPNClient client;
    private final EditText usernameField;
    private final EditText passwordField;

    CredentialsSaveListener(OpenVPNClient client, EditText usernameField, EditText passwordField) {
        this.client = client;
        this.usernameField = usernameField;
        this.passwordField = passwordField;
    }

    @Override
    public void onClick(cn.pedant.SweetAlert.SweetAlertDialog dialog) {
        client.prefs.edit().putString("username", usernameField.getText().toString()).apply();
        client.prefs.edit().putString("password", passwordField.getText().toString()).apply();

        // apply() updates the in-memory preferences at once, so these reads already see the new
        // values even though the disk write happens asynchronously.
        client.usernameView.setText(client.prefs.getString("username", ""));
        client.passwordView.setText(client.prefs.getString("password", ""));

        client.onCredentialsSaved();
    }
}
