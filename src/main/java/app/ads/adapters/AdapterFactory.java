/*
 * Creates Google Ad Manager adapters for a requested ad format and reports the Mobile Ads SDK
 * version. createAd maps each AdsFormat to an AdManagerBannerAd, a StopReason or an
 * AdManagerInterstitialAd. It stamps each one with this factory's variant (0 or 1, and 2 for any
 * other value), which AdManagerBannerAd passes on to its listener. Banner formats also choose the
 * AdSize. All fields are final and set once, so one factory can serve many createAd calls.
 */
package app.ads.adapters;

import adnetwork.AdUnit;
import adnetwork.AdapterParams;
import adnetwork.NetworkAd;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VersionInfo;

import io.bidmachine.AdsFormat;

import app.version.Version;

public final class AdapterFactory {

    public final int adapterId;
    public final Version sdkVersionInfo;
    public final int variant;

    /**
     * createAd normalises variant: 0 and 1 pass through, and any other value becomes 2.
     */
    public AdapterFactory(int adapterId, Version sdkVersionInfo, int variant) {
        this.variant = variant;
        this.adapterId = adapterId;
        this.sdkVersionInfo = sdkVersionInfo;
    }

    /**
     * Returns null for any AdsFormat not listed in the inner switch. A null adsFormat throws
     * NullPointerException when the enum switch runs.
     */
    public NetworkAd createAd(AdapterParams baseAdapterProvider, AdsFormat adsFormat, AdUnit networkAdUnitProvider) {
        NetworkAd adapter = null;

        // The outer switch picks the variant stamp and the inner switch picks the class and size.
        // All three inner switches list the same ten formats.
        switch (this.variant) {
            case 0:
                // Banner and Banner_320x50 both get AdSize.BANNER (320x50), Banner_300x250 gets
                // MEDIUM_RECTANGLE (300x250) and Banner_728x90 gets LEADERBOARD (728x90).
                switch (adsFormat) {
                    case Banner:
                    case Banner_320x50:
                        // Each call creates a new adapter; nothing is cached between calls.
                        adapter = (new AdManagerBannerAd(
                                baseAdapterProvider,
                                adsFormat,
                                networkAdUnitProvider,
                                AdSize.BANNER,
                                0));
                        break;
                    case Banner_300x250:
                        adapter = (new AdManagerBannerAd(
                                baseAdapterProvider,
                                adsFormat,
                                networkAdUnitProvider,
                                AdSize.MEDIUM_RECTANGLE,
                                0));
                        break;
                    case Banner_728x90:
                        adapter = (new AdManagerBannerAd(
                                baseAdapterProvider,
                                adsFormat,
                                networkAdUnitProvider,
                                AdSize.LEADERBOARD,
                                0));
                        break;
                    // All three rewarded formats share the StopReason type, and all three
                    // interstitial formats share AdManagerInterstitialAd. The exact format is
                    // still passed to the adapter's constructor.
                    case Rewarded:
                    case RewardedVideo:
                    case RewardedStatic:
                        adapter = (new StopReason(
                                baseAdapterProvider,
                                adsFormat,
                                networkAdUnitProvider,
                                0));
                        break;
                    case Interstitial:
                    case InterstitialVideo:
                    case InterstitialStatic:
                        adapter = (new AdManagerInterstitialAd(
                                baseAdapterProvider,
                                adsFormat,
                                networkAdUnitProvider,
                                0));
                        break;
                }
                break;
            // Variant 1 repeats the variant-0 mapping, with 1 stamped into every adapter.
            case 1:
                switch (adsFormat) {
                    case Banner:
                    case Banner_320x50:
                        adapter = (new AdManagerBannerAd(
                                baseAdapterProvider,
                                adsFormat,
                                networkAdUnitProvider,
                                AdSize.BANNER,
                                1));
                        break;
                    case Banner_300x250:
                        adapter = (new AdManagerBannerAd(
                                baseAdapterProvider,
                                adsFormat,
                                networkAdUnitProvider,
                                AdSize.MEDIUM_RECTANGLE,
                                1));
                        break;
                    case Banner_728x90:
                        adapter = (new AdManagerBannerAd(
                                baseAdapterProvider,
                                adsFormat,
                                networkAdUnitProvider,
                                AdSize.LEADERBOARD,
                                1));
                        break;
                    case Rewarded:
                    case RewardedVideo:
                    case RewardedStatic:
                        adapter = (new StopReason(
                                baseAdapterProvider,
                                adsFormat,
                                networkAdUnitProvider,
                                1));
                        break;
                    case Interstitial:
                    case InterstitialVideo:
                    case InterstitialStatic:
                        adapter = (new AdManagerInterstitialAd(
                                baseAdapterProvider,
                                adsFormat,
                                networkAdUnitProvider,
                                1));
                        break;
                }
                break;
            // Any variant other than 0 or 1, negatives included, stamps 2.
            default:
                switch (adsFormat) {
                    case Banner:
                    case Banner_320x50:
                        adapter = (new AdManagerBannerAd(
                                baseAdapterProvider,
                                adsFormat,
                                networkAdUnitProvider,
                                AdSize.BANNER,
                                2));
                        break;
                    case Banner_300x250:
                        adapter = (new AdManagerBannerAd(
                                baseAdapterProvider,
                                adsFormat,
                                networkAdUnitProvider,
                                AdSize.MEDIUM_RECTANGLE,
                                2));
                        break;
                    case Banner_728x90:
                        adapter = (new AdManagerBannerAd(
                                baseAdapterProvider,
                                adsFormat,
                                networkAdUnitProvider,
                                AdSize.LEADERBOARD,
                                2));
                        break;
                    case Rewarded:
                    case RewardedVideo:
                    case RewardedStatic:
                        adapter = (new StopReason(
                                baseAdapterProvider,
                                adsFormat,
                                networkAdUnitProvider,
                                2));
                        break;
                    case Interstitial:
                    case InterstitialVideo:
                    case InterstitialStatic:
                        adapter = (new AdManagerInterstitialAd(
                                baseAdapterProvider,
                                adsFormat,
                                networkAdUnitProvider,
                                2));
                        break;
                }
                break;
        }
        return adapter;
    }

    public Version getSdkVersion() {
        // Every branch runs the same steps, so the result does not depend on the variant. Each
        // call reads the live MobileAds version and copies its major, minor and micro numbers into
        // a new Version.
        switch (this.variant) {
            case 0: {
                VersionInfo versionInfo = MobileAds.getVersion();
                return new Version(versionInfo.getMajorVersion(), versionInfo.getMinorVersion(), versionInfo.getMicroVersion());
            }
            case 1: {
                VersionInfo versionInfo = MobileAds.getVersion();
                return new Version(versionInfo.getMajorVersion(), versionInfo.getMinorVersion(), versionInfo.getMicroVersion());
            }
            default: {
                VersionInfo versionInfo = MobileAds.getVersion();
                return new Version(versionInfo.getMajorVersion(), versionInfo.getMinorVersion(), versionInfo.getMicroVersion());
            }
        }
    }
}
