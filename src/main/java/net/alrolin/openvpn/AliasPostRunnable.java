package net.alrolin.openvpn;

/**
 * Hands the chosen key alias to the callback on the handler's thread.
 */
class AliasPostRunnable implements Runnable {
  private final KeyChainAliasListener listener;
  private final AliasSelectionListener callback;
  private final String alias;

  AliasPostRunnable(KeyChainAliasListener listener, AliasSelectionListener callback, String alias) {
    this.listener = listener;
    this.callback = callback;
    this.alias = alias;
  }

  @Override
  public void run() {
    callback.onAliasSelected(alias);
  }
}
