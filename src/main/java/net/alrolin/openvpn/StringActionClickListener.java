/*
 * Dialog handler that passes its stored text to the client's sendText on the positive button only;
 * other buttons do nothing.
 */
package net.alrolin.openvpn;

import android.content.DialogInterface;

class StringActionClickListener implements DialogInterface.OnClickListener {

  private final VpnClientBase client;
  private final String text;

  StringActionClickListener(VpnClientBase client, String text) {
    this.client = client;
    this.text = text;
  }

  @Override
  public void onClick(final DialogInterface dialog, final int which) {
    switch (which) {
      case DialogInterface.BUTTON_POSITIVE:
        client.sendText(text);
        break;
    }
  }
}
