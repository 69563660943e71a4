/*
 * Smoothly scrolls the log's scroll view down to the bottom edge of its log container.
 */
package net.alrolin.openvpn;

class LogScrollRunnable implements Runnable {

  private final OpenVPNLog log;

  LogScrollRunnable(OpenVPNLog log) {
    this.log = log;
  }

  @Override
  public void run() {
    log.scrollView.smoothScrollTo(0, log.logContainer.getBottom());
  }
}
