package net.alrolin.openvpn.Activity;

/**
 * Results of an UpdateAsync fetch.
 */
public interface UpdateCheckCallback {
    void onStart();

    void onSuccess(String response);

    void onError(String response);
}
