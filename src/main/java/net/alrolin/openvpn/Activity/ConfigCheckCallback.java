package net.alrolin.openvpn.Activity;

/**
 * The silent check's callback; UpdateAsync serves it like any UpdateCheckCallback.
 */
public interface ConfigCheckCallback extends UpdateCheckCallback {
}
