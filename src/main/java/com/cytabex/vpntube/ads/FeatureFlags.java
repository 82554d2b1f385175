package com.cytabex.vpntube.ads;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/** Features switched by remote config. */
public final class FeatureFlags {
    private FeatureFlags() {
    }

    /** The buttons that add time and traffic ("add_buttons_enabled"). */
    public static boolean isAddButtonsEnabled() {
        return FirebaseRemoteConfig.getInstance().getBoolean("add_buttons_enabled");
    }
}
