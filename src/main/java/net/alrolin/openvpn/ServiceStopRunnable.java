/*
 * Runnable that looks up the owner of the PostingTimerTask and calls stop() on it.
 */
package net.alrolin.openvpn;

class ServiceStopRunnable implements Runnable {

  private final PostingTimerTask manager;

  ServiceStopRunnable(PostingTimerTask manager) {
    this.manager = manager;
  }

  @Override
  public void run() {
    PostingTimerTask.getOwner(manager).stop();
  }
}
