/*
 * Registers Google Ad Manager as a mediation network: it maps each requested ad format to a
 * concrete ad object, starts the SDK, reports the SDK version and decides whether the network can
 * be used at all. Availability needs both an application id in the manifest meta-data and a
 * loadable SDK class. Callers should check isAvailable before initialize or createAd, since both
 * touch SDK classes directly.
 */
package ads.gam;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.appodeal.ads.adapters.iab.utils.c_2;
import com.explorestack.iab.mraid.b0_2;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VersionInfo;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import ads.adapters.AdapterBase;

import app.version.Version;

import io.bidmachine.AdsFormat;
import io.bidmachine.protobuf.Waterfall;

import network.bidmachine.NetworkAd;
import network.bidmachine.NetworkSettings;

public final class GamAdapter extends AdapterBase {
    public GamAdapter(int i, Version version) {
        super(i, version);
    }

    @Override
    public final NetworkAd createAd(c_2 iabUtils, NetworkSettings baseRequestParams, AdsFormat adsFormat, Waterfall.Configuration.AdUnit adUnit, b0_2 mraidComponent) {
        switch (adsFormat) {
            case Banner:
            case Banner_320x50:
                return new GamBannerAd(iabUtils, baseRequestParams, adsFormat, adUnit, mraidComponent, AdSize.BANNER);
            case Banner_728x90:
                return new GamBannerAd(iabUtils, baseRequestParams, adsFormat, adUnit, mraidComponent, AdSize.LEADERBOARD);
            case Banner_300x250:
                return new GamBannerAd(iabUtils, baseRequestParams, adsFormat, adUnit, mraidComponent, AdSize.MEDIUM_RECTANGLE);
            case Interstitial:
            case InterstitialStatic:
            case InterstitialVideo:
                return new GamInterstitialAd(iabUtils, baseRequestParams, adsFormat, adUnit, mraidComponent);
            case Rewarded:
            case RewardedStatic:
            case RewardedVideo:
                return new GamRewardedAd(iabUtils, baseRequestParams, adsFormat, adUnit, mraidComponent);
            default:
                return null;
        }
    }

    @Override
    public final void initialize(Context context) {
        MobileAds.initialize(context);
    }

    @Override
    public final boolean isAvailable(Context context) {
        boolean hasAppId;
        try {
            Bundle bundle = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (bundle != null) {
                hasAppId = !TextUtils.isEmpty(bundle.getString("com.google.android.gms.ads.APPLICATION_ID"));
            } else {
                hasAppId = false;
            }
        } catch (Exception ignored) {
            hasAppId = false;
        }
        boolean sdkPresent = false;
        // The SDK probe runs only when an application id exists; a LinkageError from a missing
        // class is caught alongside ordinary exceptions so availability reports false instead of
        // crashing.
        if (hasAppId) {
            // Reading a static field of AdManagerAdView checks that the GAM SDK is present.
            try {
                int probe = AdManagerAdView.b;
                sdkPresent = true;
            } catch (Exception | LinkageError ignored) {
            }
            if (sdkPresent) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final Version getVersion() {
        // Major, minor and micro parts of the SDK's VersionInfo become the three Version
        // components.
        VersionInfo versionInfo = MobileAds.getVersion();
        return new Version(versionInfo.getMajorVersion(), versionInfo.getMinorVersion(), versionInfo.getMicroVersion());
    }
}
