/*
 * Plugs Google Mobile Ads into the adapter base. It starts the SDK, reports whether the SDK can
 * run, gives its version and builds the ad object for a requested format. isAvailable needs two
 * things: an application ID in the manifest meta-data and the AdManagerAdView class on the
 * classpath. createAd maps the banner formats to GamBanner with a matching AdSize, the
 * interstitial formats to GamInterstitial and the rewarded formats to GamRewarded.
 */
package app.ads.adapter;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.explorestack.iab.mraid.b0_2;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VersionInfo;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import ads.adapters.AdapterBase;

import app.version.Version;

import network.bidmachine.NetworkSettings;
import network.bidmachine.NetworkAd;

import io.bidmachine.AdsFormat;
import io.bidmachine.protobuf.Waterfall;

public final class GamAdapter extends AdapterBase {
    public GamAdapter(int i, Version version) {
        super(i, version);
    }

    @Override
    public final void initialize(Context context) {
        MobileAds.initialize(context);
    }

    @Override
    public final boolean isAvailable(Context context) {
        // Both flags start false and only become true after each check passes. Any exception while
        // reading the package info is swallowed and leaves the ID counted as unconfigured.
        boolean isClassLoaded = false;
        boolean isAppIdConfigured = false;
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (applicationInfo.metaData != null) {
                isAppIdConfigured = !TextUtils.isEmpty(applicationInfo.metaData.getString("com.google.android.gms.ads.APPLICATION_ID"));
            }
        } catch (Exception e) {
        }
        // The class check runs only when an ID is set. Catching Throwable also covers
        // NoClassDefFoundError, so a missing SDK makes the method return false instead of
        // crashing.
        if (isAppIdConfigured) {
            try {
                // Touching the class verifies the GAM SDK is on the classpath
                int field = AdManagerAdView.b;
                isClassLoaded = true;
            } catch (Throwable e) {
                isClassLoaded = false;
            }
        }
        return isClassLoaded;
    }

    @Override
    public final Version getVersion() {
        VersionInfo version = MobileAds.getVersion();
        // Builds the Version from the major, minor and micro parts of the SDK's VersionInfo.
        return new Version(version.getMajorVersion(), version.getMinorVersion(), version.getMicroVersion());
    }

    @Override
    public final NetworkAd createAd(com.appodeal.ads.adapters.iab.utils.c_2 envelope, NetworkSettings params, AdsFormat format, Waterfall.Configuration.AdUnit adUnit, b0_2 callback) {
        // Banner and Banner_320x50 both get AdSize.BANNER. Any format not listed returns null, so
        // callers must cope with a null ad.
        switch (format) {
            case Banner:
            case Banner_320x50:
                return new GamBanner(envelope, params, format, adUnit, callback, AdSize.BANNER);
            case Banner_728x90:
                return new GamBanner(envelope, params, format, adUnit, callback, AdSize.LEADERBOARD);
            case Banner_300x250:
                return new GamBanner(envelope, params, format, adUnit, callback, AdSize.MEDIUM_RECTANGLE);
            case Interstitial:
            case InterstitialStatic:
            case InterstitialVideo:
                return new GamInterstitial(envelope, params, format, adUnit, callback);
            case Rewarded:
            case RewardedStatic:
            case RewardedVideo:
                return new GamRewarded(envelope, params, format, adUnit, callback);
            default:
                return null;
        }
    }
}
