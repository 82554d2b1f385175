package ads.util;

import b5.ConfigKey;

import keyevent.PreferenceUtils;

public abstract class SettingsKeys {
    /**
     * Each string names the stored preference. Changing one reads a different key and leaves
     * values saved under the old name behind.
     */
    public static final ConfigKey playSoundsUponConnect = PreferenceUtils.booleanKey("play_sounds_upon_connect");
    public static final ConfigKey playSoundsUponDisconnect = PreferenceUtils.booleanKey("play_sounds_upon_disconnect");
    public static final ConfigKey vibrateUponConnect = PreferenceUtils.booleanKey("vibrate_upon_connect");
    public static final ConfigKey tunnelLocalNetwork = PreferenceUtils.booleanKey("tunnel_local_network");
    public static final ConfigKey enableAdGuard = PreferenceUtils.booleanKey("enable_ad_guard");
    public static final ConfigKey forceUseTcp = PreferenceUtils.booleanKey("force_use_tcp");
    public static final ConfigKey vpnProto = PreferenceUtils.stringKey("vpn_proto");
    public static final ConfigKey selectedServerCountry = PreferenceUtils.stringKey("selected_server_country");
    /**
     * These four keys are used exactly as written; keep their strings unchanged.
     */
    public static final ConfigKey codedKeyA = PreferenceUtils.booleanKey("0x0153");
    public static final ConfigKey codedKeyB = PreferenceUtils.booleanKey("0xFA9E");
    public static final ConfigKey codedKeyC = PreferenceUtils.booleanKey("0xCAFE");
    public static final ConfigKey codedKeyD = PreferenceUtils.booleanKey("0xCAFF");
    public static final ConfigKey proxyMode = PreferenceUtils.stringKey("proxy_mode");

    static {
        // The key is created but not kept.
        PreferenceUtils.booleanKey("show_announce_new_proto_screen");
    }
}
