package net.alrolin.openvpn.settings;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Keys of the generator's choices, and the host saved for each profile.
 */
public final class PrefKeys {
    public static final String headerModeKey = "header_mode";
    public static final String httpMethodKey = "http_method";
    public static final String queryModeKey = "query_mode";

    /**
     * The host saved for a profile is stored under the profile's key itself.
     */
    public static String getHost(Context context, String profileKey) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(profileKey, "");
    }
}
