/*
 * Base for screens that start the VPN service, bind to it and receive its events through the
 * ServiceListener methods. onCreate starts and binds the service, onResume makes this screen the
 * service's client again once the service field is set, and onDestroy unbinds only when it is set.
 * Subclasses also get shared helpers: a pending intent that reopens OpenVPNClient, a share chooser
 * for plain text, and a dialog asking for the client certificate's key alias.
 */
package net.alrolin.openvpn;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

/**
 * An activity bound to OpenVPNService that receives its events.
 */
abstract class VpnClientBase extends Activity implements ServiceListener {
  /**
   * Null until assigned; onResume and onDestroy check it before use.
   */
  OpenVPNService service;
  final VpnServiceConnection connection = new VpnServiceConnection(this);

  abstract void onServiceBound();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    bindToService();
  }

  void bindToService() {
    Intent intent = new Intent(this, OpenVPNService.class);
    // Starting the service before binding keeps it running after this screen unbinds, instead of
    // living only as long as the binding.
    startService(intent);
    bindService(intent, connection, BIND_AUTO_CREATE);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Another screen may have taken the service's events meanwhile.
    if (service != null) service.setClient(this);
  }

  @Override
  protected void onDestroy() {
    if (service != null) unbindService(connection);
    super.onDestroy();
  }

  @Override
  public PendingIntent createPendingIntent(int requestCode) {
    // FLAG_IMMUTABLE keeps whoever receives the pending intent from changing its contents.
    return PendingIntent.getActivity(this, requestCode, new Intent(this, OpenVPNClient.class),
        PendingIntent.FLAG_IMMUTABLE);
  }

  void sendText(String text) {
    Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
    startActivity(Intent.createChooser(send, "Send"));
  }

  /**
   * Asks for the client certificate's key alias; declining answers DISABLE_CLIENT_CERT.
   */
  void promptForAlias(AliasSelectionListener callback) {
    // One listener serves both buttons; the alias listener gets a Handler created on the calling
    // thread's looper.
    KeyChainDialogClickListener listener = new KeyChainDialogClickListener(this, callback, this,
        new KeyChainAliasListener(this, new Handler(), callback));
    new AlertDialog.Builder(this)
        .setTitle("Client certificate")
        .setMessage("This profile needs a client certificate from the key store.")
        .setPositiveButton("Select", listener)
        .setNegativeButton("None", listener)
        .show();
  }
}
