package com.cytabex.vpntube.util;

import android.content.Context;
import android.provider.Settings;

import com.cytabex.vpntube.core.Ipv6Subnet;
import com.cytabex.vpntube.core.Subnet;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.net.Inet6Address;
import java.util.ArrayList;
import java.util.List;

/**
 * The VPN settings that come from Firebase Remote Config: "ipv6_enabled", and the comma-separated
 * "excluded_routes" and "excluded_ipv6_routes" lists of address/prefix entries.
 */
public final class RemoteConfig {
    private RemoteConfig() {
    }

    /**
     * Returns the platform's ANDROID_ID for this device.
     */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static boolean isIpv6Enabled() {
        return FirebaseRemoteConfig.getInstance().getBoolean("ipv6_enabled");
    }

    public static List<Subnet> getExcludedRoutes() {
        List<Subnet> routes = new ArrayList<>();
        // An empty value splits into one empty entry, which has no "/" and is skipped, so the
        // result is an empty list.
        for (String entry : FirebaseRemoteConfig.getInstance().getString("excluded_routes").split(",")) {
            String[] parts = entry.trim().split("/");
            if (parts.length == 2) {
                try {
                    // NumberFormatException is a subclass of IllegalArgumentException, so a prefix
                    // like "x" is caught here too.
                    routes.add(new Subnet(parts[0].trim(), Integer.parseInt(parts[1].trim())));
                } catch (IllegalArgumentException ignored) {
                    // A malformed entry is skipped.
                }
            }
        }
        return routes;
    }

    public static List<Ipv6Subnet> getExcludedIpv6Routes() {
        List<Ipv6Subnet> routes = new ArrayList<>();
        for (String entry : FirebaseRemoteConfig.getInstance().getString("excluded_ipv6_routes").split(",")) {
            String[] parts = entry.trim().split("/");
            if (parts.length == 2) {
                try {
                    routes.add(new Ipv6Subnet((Inet6Address) Inet6Address.getByName(parts[0].trim()),
                            Integer.parseInt(parts[1].trim())));
                } catch (Exception ignored) {
                    // A malformed entry is skipped.
                }
            }
        }
        return routes;
    }
}
