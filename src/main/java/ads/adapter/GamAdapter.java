/*
 * Connects Google Mobile Ads to the adapter framework. A caller can check isAvailable, then call
 * initialize to start the SDK, then call createAd to get a format-specific ad object. getVersion
 * reports the SDK's own version numbers. Each ad object receives the same codec, settings, ad unit
 * and callback that createAd receives.
 */
package ads.adapter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.text.TextUtils;

import ads.adapters.AdapterBase;

import app.version.Version;

import com.appodeal.ads.adapters.iab.utils.c_2;
import com.explorestack.iab.mraid.b0_2;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VersionInfo;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import io.bidmachine.AdsFormat;
import io.bidmachine.protobuf.Waterfall;

import network.bidmachine.NetworkAd;
import network.bidmachine.NetworkSettings;

/**
 * Google Mobile Ads adapter with connectors for each ad format.
 */
public final class GamAdapter extends AdapterBase {

    public GamAdapter(final int i, final Version version) {
        super(i, version);
    }

    // AdsFormat factory
    @Override
    public NetworkAd createAd(final c_2 codec, final NetworkSettings config, final AdsFormat adsFormat, final Waterfall.Configuration.AdUnit adUnit, final b0_2 callback) {
        // Interstitial and rewarded variants each share one class per family and pass adsFormat
        // through unchanged. Banner formats differ only in the AdSize: 300x250 gets
        // MEDIUM_RECTANGLE, plain Banner and 320x50 get BANNER, and 728x90 gets LEADERBOARD.
        switch (adsFormat) {
            case InterstitialStatic:
            case InterstitialVideo:
            case Interstitial:
                return new GamInterstitialAd(codec, config, adsFormat, adUnit, callback);
            case Rewarded:
            case RewardedStatic:
            case RewardedVideo:
                return new GamRewardedAd(codec, config, adsFormat, adUnit, callback);
            case Banner_300x250:
                return new GamBannerAd(codec, config, adsFormat, adUnit, callback, AdSize.MEDIUM_RECTANGLE);
            case Banner:
            case Banner_320x50:
                return new GamBannerAd(codec, config, adsFormat, adUnit, callback, AdSize.BANNER);
            case Banner_728x90:
                return new GamBannerAd(codec, config, adsFormat, adUnit, callback, AdSize.LEADERBOARD);
            // Any format without a branch yields null, so callers must handle the case where no ad
            // is created.
            default:
                return null;
        }
    }

    //  AdMob SDK initialization
    @Override
    public void initialize(final Context context) {
        MobileAds.initialize(context);
    }

    @Override
    public boolean isAvailable(final Context context) {
        // The result is true only when both checks pass: the app's manifest meta-data holds a
        // non-empty com.google.android.gms.ads.APPLICATION_ID, and the Ad Manager view class can
        // be linked.
        boolean appReady;
        try {
            final BaseBundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (metaData != null) {
                appReady = !TextUtils.isEmpty(metaData.getString("com.google.android.gms.ads.APPLICATION_ID"));
            } else {
                appReady = false;
            }
        } catch (Exception ignored) {
            // Any failure while reading the package info counts as not ready, so this method never
            // throws.
            appReady = false;
        }
        if (appReady) {
            boolean adReady = false;
            // LinkageError is caught alongside Exception because an absent or mismatched SDK class
            // fails at link time, not with an ordinary exception.
            try {
                // Reading a static field of the Ad Manager view checks that the SDK is present
                final int marker = AdManagerAdView.b;
                adReady = true;
            } catch (Exception | LinkageError ignored) {
            }
            if (adReady) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Version getVersion() {
        // Builds the adapter's Version from the major, minor and micro parts that the SDK reports
        // at run time.
        final VersionInfo version = MobileAds.getVersion();
        return new Version(version.getMajorVersion(),
                           version.getMinorVersion(),
                           version.getMicroVersion());
    }
}
