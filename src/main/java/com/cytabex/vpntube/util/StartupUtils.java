package com.cytabex.vpntube.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.cytabex.vpntube.App;
import com.cytabex.vpntube.account.TrafficQuota;
import com.cytabex.vpntube.ads.CoreManager;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import io.reactivex.Completable;
import io.reactivex.Single;

/** The steps of the start: the network check, the remote settings and the account's services. */
public final class StartupUtils {
    private StartupUtils() {
    }

    /** True when the active network reaches the internet. */
    public static Single<Boolean> checkConnection() {
        return Single.fromCallable(() -> {
            ConnectivityManager cm = (ConnectivityManager) App.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkCapabilities caps = cm == null ? null : cm.getNetworkCapabilities(cm.getActiveNetwork());
            return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        });
    }

    /** Fetches and activates the remote settings; the ads host, when there is one, starts after. */
    public static Completable initCore(CoreManager coreManager) {
        return Completable.create(emitter -> FirebaseRemoteConfig.getInstance().fetchAndActivate()
                .addOnCompleteListener(task -> emitter.onComplete()));
    }

    /** Reads the traffic quota so that the main screen starts with it. */
    public static Completable initServices() {
        return TrafficQuota.getInstance().sync(false);
    }
}
