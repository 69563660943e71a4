/*
 * Shows the service's log in a scrolling text view and rebuilds it on each status update or
 * credential request from the bound service. The send button opens a dialog showing the current
 * text, and its Send button hands that text to a StringActionClickListener.
 */
package net.alrolin.openvpn;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ScrollView;
import android.widget.TextView;

import matss.ghornetvpn.ph.R;

/**
 * The service's log lines, scrolled to the end; the send button offers them to other apps.
 */
public class OpenVPNLog extends VpnClientBase {
  ScrollView scrollView;
  TextView logContainer;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.ovpnlog);
    scrollView = findViewById(R.id.scrollView);
    logContainer = findViewById(R.id.logContainer);
    // The text is read when the button is tapped, so later log updates don't change what Send
    // passes on.
    findViewById(R.id.send).setOnClickListener(v -> new AlertDialog.Builder(this)
        .setTitle("Send log")
        .setMessage(logContainer.getText())
        .setPositiveButton("Send", new StringActionClickListener(this, logContainer.getText().toString()))
        .setNeutralButton("Keep", new NoOpClickListener(this))
        .setNegativeButton("Cancel", new DismissClickListener2(this))
        .show());
  }

  @Override
  void onServiceBound() {
    // Replaces the whole text with a fresh copy of the log, one entry per line, so repeated
    // updates never duplicate lines.
    logContainer.setText(TextUtils.join("\n", service.getLog()));
    // Posting defers the runnable until the view has processed the new text.
    scrollView.post(new LogScrollRunnable(this));
  }

  @Override
  public void onStatusUpdate(ServiceEvent status) {
    onServiceBound();
  }

  @Override
  public void onAuthRequest(AuthRequest ar) {
    onServiceBound();
  }
}
