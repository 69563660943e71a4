package net.alrolin.openvpn;

import android.os.SystemClock;

// Cached credentials that expire after a timeout.

class TimedCredential {
  public StatusInfo credentials = new StatusInfo(); // The saved credential
  public String alias;
  public long expiresAt; // SystemClock.elapsedRealtime() value after which the credentials are no longer usable

  /**
   * Expired only once elapsedRealtime is past expiresAt; an equal value is still usable.
   */
  public boolean isExpired() {
    return SystemClock.elapsedRealtime() > expiresAt;
  }

  /**
   * Negative once the credentials have expired.
   */
  public long remainingMillis() {
    return expiresAt - SystemClock.elapsedRealtime();
  }

  @Override
  public String toString() {
    return String.format("%s/%s/%s", credentials.toString(), alias, expiresAt);
  }
}
