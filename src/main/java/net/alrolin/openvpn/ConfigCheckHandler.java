/*
 * Background config check. When a decoded reply carries an UpdateVersion that differs from the
 * stored one, it calls client.onNewUpdateFound. Otherwise it does nothing, and it shows no dialog.
 */
package net.alrolin.openvpn;

import net.alrolin.openvpn.Activity.ConfigCheckCallback;
import net.alrolin.openvpn.prefs.PrefKeys;
import org.json.JSONObject;

class ConfigCheckHandler implements ConfigCheckCallback {
    private final OpenVPNClient client;

    ConfigCheckHandler(OpenVPNClient client) {
        this.client = client;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject json = new JSONObject(
                    OpenVPNClient.decode(response));
            // A stored version that is missing reads as 0. Any difference triggers the call, in
            // either direction: stored 5 and reply 4 still calls onNewUpdateFound.
            if (json.getInt("UpdateVersion") != client.prefs.getInt(PrefKeys.UPDATE_VERSION, 0)) {
                client.onNewUpdateFound();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onError(String response) {
    }
}
