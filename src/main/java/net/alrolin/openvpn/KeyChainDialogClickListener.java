/*
 * Handles the two buttons of a client-certificate prompt. The negative button reports a fixed
 * disable marker as the alias, and the positive button opens the system key chooser, whose result
 * goes to the stored KeyChainAliasCallback.
 */
package net.alrolin.openvpn;

import android.content.DialogInterface;
import android.security.KeyChain;
import android.security.KeyChainAliasCallback;

class KeyChainDialogClickListener implements DialogInterface.OnClickListener {

  private final VpnClientBase client;
  private final AliasSelectionListener callback;
  private final VpnClientBase activity;
  private final KeyChainAliasCallback aliasCallback;

  KeyChainDialogClickListener(VpnClientBase client, AliasSelectionListener callback, VpnClientBase activity, KeyChainAliasCallback aliasCallback) {
    this.client = client;
    this.callback = callback;
    this.activity = activity;
    this.aliasCallback = aliasCallback;
  }

  @Override
  public void onClick(final DialogInterface dialog, final int which) {
    switch (which) {
      case DialogInterface.BUTTON_NEGATIVE:
        // The marker goes through the same onAliasSelected path as a real alias, so the receiver
        // must tell them apart by value.
        callback.onAliasSelected("DISABLE_CLIENT_CERT");
        break;
      case DialogInterface.BUTTON_POSITIVE:
        String[] keyTypes = { "RSA" };
        // Only RSA keys are offered. Issuers, host and preselected alias are null and the port is
        // -1, so no other filter or hint is given.
        KeyChain.choosePrivateKeyAlias(activity, aliasCallback, keyTypes, null, null, -1, null);
        break;
    }
  }
}
