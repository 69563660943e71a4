package net.alrolin.openvpn;

import android.content.DialogInterface;

/**
 * Handles the saved proxy removal dialog's button clicks
 */
class ProfileRemoveListener implements DialogInterface.OnClickListener {
    private final OpenVPNClient client;
    private final ProxyList proxies;
    private final String proxyName;

    ProfileRemoveListener(OpenVPNClient client, ProxyList proxies, String proxyName) {
        this.client = client;
        this.proxies = proxies;
        this.proxyName = proxyName;
    }

    /**
     * Only the positive button removes anything. Without a proxy list, nothing is removed or
     * reloaded.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                if (proxies != null) {
                    // Remove, save, then reload, so the reloaded list reflects the saved removal.
                    proxies.remove(proxyName);
                    proxies.save();

                    client.reloadProfiles(false);
                }
                break;
        }
    }
}
