/*
 * Holds the string keys under which settings are stored in shared preferences, so the code that
 * writes a setting and the code that reads it use the same name.
 */
package net.alrolin.openvpn.prefs;

/**
 * Preference keys of the settings dialog and of the config update.
 */
public final class PrefKeys {
    // Read by ConnectivityReceiver: pause the VPN while the screen is off.
    public static final String PAUSE_VPN_ON_BLANKED_SCREEN = "pause_vpn_on_blanked_screen";
    /**
     * Further on/off settings, stored as booleans under these keys beside the pause setting.
     */
    public static final String SECOND_TOGGLE = "second_toggle";
    public static final String THIRD_TOGGLE = "third_toggle";
    public static final String FOURTH_TOGGLE = "fourth_toggle";
    public static final String FIFTH_TOGGLE = "fifth_toggle";
    public static final String GLOBAL_TEXT = "global_text";
    public static final String PROFILE_TEXT = "profile_text";
    public static final String PROFILE_EXTRA_TEXT = "profile_extra_text";
    public static final String ROUTE = "route";
    public static final String DNS = "dns";
    public static final String CHANGELOGS = "changelogs";
    public static final String UPDATE_VERSION = "update_version";
    /**
     * Tests point this at a port on the local machine where nothing listens, so the update check
     * at start cannot reach a server.
     */
    public static final String DEF_UPDATE_URL = "def_update_url";
    public static final String UPDATE_VERSION_TEXT = "update_version_text";
    public static final String CONTACT_SUPPORT = "contact_support";
    public static final String FACEBOOK_GROUP = "facebook_group";
    public static final String WEB_PANEL = "web_panel";
}
