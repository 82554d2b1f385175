/*
 * Static accessors over one private SharedPreferences file; no state is held in the class itself,
 * because every call looks the file up again through App.getInstance(). Getters fall back to a
 * per-key default when the key is absent. Setters use apply(), which updates the in-memory values
 * at once and writes to disk in the background. TrafficQuota reads the limits and stores its byte
 * count here, and NotificationHelper reads the country and the server IP.
 */
package com.cytabex.vpntube;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The old version's settings and account values, kept in the shared preferences file "config".
 * The limits default to a 30 minute session time limit and a 500 MiB free traffic limit.
 */
public final class Config {
    /**
     * Only static members, so the class is never instantiated.
     */
    private Config() {
    }

    /**
     * MODE_PRIVATE keeps the file to this app. No reference is cached, so each accessor makes this
     * lookup.
     */
    private static SharedPreferences prefs() {
        return App.getInstance().getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    /**
     * The default comes back only when the key is missing; a stored empty string comes back as
     * empty.
     */
    private static String getString(String key, String def) {
        return prefs().getString(key, def);
    }

    /**
     * apply() reports no failure, but a getString right after it already sees the new value.
     */
    private static void put(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static String getBackendUrl() {
        // An unset backend URL falls back to a string resource, so the default follows the build's
        // resources.
        return getString("backend_url", App.getInstance().getString(R.string.old_backend_url));
    }

    public static void setBackendUrl(String url) {
        put("backend_url", url);
    }

    public static String getEmail() {
        return getString("email", "");
    }

    public static void setEmail(String email) {
        put("email", email);
    }

    public static void setPassword(String password) {
        put("password", password);
    }

    /** The account is the signed-in e-mail; empty when no one has signed in. */
    public static String getAccountId() {
        return getEmail();
    }

    public static String getCountryCode() {
        // Defaults to "us", which NotificationHelper.show upper-cases to "US" in the connected
        // title.
        return getString("country_code", "us");
    }

    public static void setCountryCode(String countryCode) {
        put("country_code", countryCode);
    }

    public static String getServerIp() {
        // Empty until set; NotificationHelper.show uses it as the usage notification's text.
        return getString("server_ip", "");
    }

    public static void setServerIp(String ip) {
        put("server_ip", ip);
    }

    public static String getServerPort() {
        // Kept as a string, like the IP, so callers must parse it themselves.
        return getString("server_port", "");
    }

    public static void setServerPort(String port) {
        put("server_port", port);
    }

    public static boolean isTcpEnabled() {
        return prefs().getBoolean("tcp_enabled", false);
    }

    public static String getExcludeIps() {
        return getString("exclude_ips", "");
    }

    public static boolean isCustomDnsDisabled() {
        return prefs().getBoolean("custom_dns_disabled", false);
    }

    public static String getCustomDns() {
        return getString("custom_dns", "");
    }

    /** Whether routes to the custom DNS servers go through the tunnel as well. */
    public static boolean getDnsRouting() {
        // The only boolean here that defaults to true; every other boolean key defaults to false.
        return prefs().getBoolean("dns_routing", true);
    }

    public static void setTunnelError(boolean error) {
        prefs().edit().putBoolean("tunnel_error", error).apply();
    }

    public static int getLatestVersionCode() {
        // 0 when nothing is stored, so it never exceeds a positive version code.
        return prefs().getInt("latest_version_code", 0);
    }

    public static boolean isForceUpdate() {
        return prefs().getBoolean("force_update", false);
    }

    public static int getSkippedVersionCode() {
        return prefs().getInt("skipped_version_code", 0);
    }

    public static void setSkippedVersionCode(int code) {
        prefs().edit().putInt("skipped_version_code", code).apply();
    }

    public static boolean isAdOnDisconnect() {
        return prefs().getBoolean("ad_on_disconnect", false);
    }

    public static boolean isAdOnStart() {
        return prefs().getBoolean("ad_on_start", false);
    }

    public static long getAdOnStartDelay() {
        return prefs().getLong("ad_on_start_delay", 0L);
    }

    public static int getTimeLimitMinutes() {
        // Minutes, while the added time is in seconds: combining them needs a conversion, e.g. 30
        // min plus 600 s added is 2400 s.
        return prefs().getInt("time_limit_minutes", 30);
    }

    public static long getAddedTimeSeconds() {
        return prefs().getLong("added_time_seconds", 0L);
    }

    public static int getTrafficLimitMiB() {
        // TrafficQuota.getTotalBytes converts this from MiB and adds getAddedTrafficBytes. The
        // default 500 MiB is 524,288,000 bytes, so with 1,048,576 bytes added the limit is
        // 525,336,576.
        return prefs().getInt("traffic_limit_mib", 500);
    }

    public static long getAddedTrafficBytes() {
        return prefs().getLong("added_traffic_bytes", 0L);
    }

    public static long getUsedTrafficBytes() {
        // TrafficQuota.sync keeps the larger of this and its in-memory count, so a stored value
        // can raise the count but never lower it.
        return prefs().getLong("used_traffic_bytes", 0L);
    }

    public static void setUsedTrafficBytes(long bytes) {
        // TrafficQuota.sync writes this on every sync, while it holds the quota's lock.
        prefs().edit().putLong("used_traffic_bytes", bytes).apply();
    }

    /** 1 adds time, 2 adds traffic; read by the host that runs the upgrade. */
    public static void setUpgradeType(int type) {
        prefs().edit().putInt("upgrade_type", type).apply();
    }

    public static boolean isStartupHelperEnabled() {
        return prefs().getBoolean("startup_helper_enabled", false);
    }
}
