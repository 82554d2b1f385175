package com.cytabex.vpntube.core.ads;

import com.cytabex.vpntube.ads.CoreManager;

import io.reactivex.Completable;

/** Starts the ads of the host: its upgrade state is read once, so the host is ready when the screen opens. */
public final class AdsInitializer {
    private AdsInitializer() {
    }

    public static Completable initialize(CoreManager coreManager) {
        return coreManager.observeUpgradeEnabled().take(1).ignoreElements();
    }
}
