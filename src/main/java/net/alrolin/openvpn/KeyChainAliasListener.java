/*
 * Receives the alias picked in the system key chooser and forwards it, through the given Handler,
 * to an AliasSelectionListener.
 */
package net.alrolin.openvpn;

import android.os.Handler;
import android.security.KeyChainAliasCallback;

class KeyChainAliasListener implements KeyChainAliasCallback {

  private final VpnClientBase client;
  private final Handler handler;
  private final AliasSelectionListener callback;

  KeyChainAliasListener(VpnClientBase client, Handler handler, AliasSelectionListener callback) {
    this.client = client;
    this.handler = handler;
    this.callback = callback;
  }

  @Override
  public void alias(final String alias) {
    // A null alias means no key was chosen, so nothing is posted and the listener is not called.
    if (alias != null) {
      // Posting runs the forwarding on the handler's thread, not on the thread that delivered the
      // alias.
      handler.post(new AliasPostRunnable(this, callback, alias));
    }
  }
}
