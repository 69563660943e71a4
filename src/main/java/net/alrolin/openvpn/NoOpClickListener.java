/*
 * Click handler whose onClick ignores every button and argument, leaving the dialog to its default
 * behavior.
 */
package net.alrolin.openvpn;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener {

  private final VpnClientBase client;

  NoOpClickListener(VpnClientBase client) {
    this.client = client;
  }

  @Override
  public void onClick(final DialogInterface dialog, final int which) {}
}
