/*
 * Callback that receives a chosen key alias as a plain string.
 */
package net.alrolin.openvpn;

public interface AliasSelectionListener {
  void onAliasSelected(String alias);
}
