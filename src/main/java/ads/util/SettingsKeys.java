/*
 * DataStore preference keys for the VPN, sound and debug settings, declared once and shared so
 * that readers and writers address the same stored entries. Each key is identified by its name
 * string and its declared type, so the aliases further down reach exactly the same values as the
 * keys they copy.
 */
package ads.util;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

public abstract class SettingsKeys {
    /**
     * Renaming any string here leaves existing stored values under the old name, where the new key
     * cannot reach them.
     */
    public static final Preferences.Key<Boolean> playSoundsUponConnect = PreferencesKeys.booleanKey("play_sounds_upon_connect");
    public static final Preferences.Key<Boolean> playSoundsUponDisconnect = PreferencesKeys.booleanKey("play_sounds_upon_disconnect");
    public static final Preferences.Key<Boolean> vibrateUponConnect = PreferencesKeys.booleanKey("vibrate_upon_connect");
    public static final Preferences.Key<Boolean> tunnelLocalNetwork = PreferencesKeys.booleanKey("tunnel_local_network");
    public static final Preferences.Key<Boolean> enableAdGuard = PreferencesKeys.booleanKey("enable_ad_guard");
    public static final Preferences.Key<Boolean> forceUseTcp = PreferencesKeys.booleanKey("force_use_tcp");
    public static final Preferences.Key<String> vpnProto = PreferencesKeys.stringKey("vpn_proto");
    public static final Preferences.Key<String> selectedServerCountry = PreferencesKeys.stringKey("selected_server_country");
    /**
     * These four boolean keys use their strings exactly as written; keep them unchanged so that
     * stored values stay readable.
     */
    public static final Preferences.Key<Boolean> codedKeyA = PreferencesKeys.booleanKey("0x0153");
    public static final Preferences.Key<Boolean> codedKeyB = PreferencesKeys.booleanKey("0xFA9E");
    public static final Preferences.Key<Boolean> codedKeyC = PreferencesKeys.booleanKey("0xCAFE");
    public static final Preferences.Key<Boolean> codedKeyD = PreferencesKeys.booleanKey("0xCAFF");
    /**
     * Stored as a string, unlike the boolean switches above, so it must be read and written with
     * string values.
     */
    public static final Preferences.Key<String> proxyMode = PreferencesKeys.stringKey("proxy_mode");
    /** The names that the settings screen reads: the same keys as above. */
    public static final Preferences.Key<Boolean> playSoundsUponConnectKey = playSoundsUponConnect;
    public static final Preferences.Key<Boolean> playSoundsUponDisconnectKey = playSoundsUponDisconnect;
    public static final Preferences.Key<Boolean> vibrateUponConnectKey = vibrateUponConnect;
    public static final Preferences.Key<String> vpnProtoKey = vpnProto;
    /**
     * The settings screen's route-local-network switch and tunnelLocalNetwork are one entry,
     * stored under "tunnel_local_network".
     */
    public static final Preferences.Key<Boolean> routeLocalNetworkKey = tunnelLocalNetwork;
    public static final Preferences.Key<Boolean> forceUseTCPKey = forceUseTcp;
    public static final Preferences.Key<Boolean> enableAdGuardKey = enableAdGuard;
    /** The settings screen's debug switches (shown on debug devices only). */
    public static final Preferences.Key<Boolean> debugDisableAds = PreferencesKeys.booleanKey("debug_disable_ads");
    public static final Preferences.Key<Boolean> debugFakeSub = PreferencesKeys.booleanKey("debug_fake_sub");
    public static final Preferences.Key<Boolean> debugEnableLogStoring = PreferencesKeys.booleanKey("debug_enable_log_storing");

    static {
        // The key is created but not kept.
        PreferencesKeys.booleanKey("show_announce_new_proto_screen");
    }
}
