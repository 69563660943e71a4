/*
 * Dialog button handler whose onClick does nothing, leaving the dialog to its default handling.
 */
package net.alrolin.openvpn;

import android.content.DialogInterface;

class DismissClickListener2 implements DialogInterface.OnClickListener {

  private final VpnClientBase client;

  DismissClickListener2(VpnClientBase client) {
    this.client = client;
  }

  @Override
  public void onClick(final DialogInterface dialog, final int which) {}
}
