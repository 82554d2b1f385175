/*
 * Creates banner, rewarded and interstitial ad objects for the ad adapter and posts their loading
 * through FirebaseIdProvider.post. The mode fixed at construction chooses the primary or the
 * secondary family of ad, config and listener classes in every method. adConfig must hold the
 * matching config type before any load call. Each method builds the ad, wires a listener that
 * wraps the caller's handler and the ad, and only then posts the task.
 */
package app.scar.ads;

import android.content.Context;

import com.explorestack.protobuf.n6_2;
import com.google.android.gms.ads.AdView;
import com.unity3d.scar.adapter.common.c_2;
import com.unity3d.services.ads.gmascar.handlers.ScarBannerAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;
import com.unity3d.services.banners.BannerView;

import app.firebase.FirebaseIdProvider;
import app.notice.Notice;
import app.scar.load.AdLoadTask;
import app.scar.primary.AppItem;
import app.scar.primary.AppListContent;
import app.scar.primary.AppListSortState;
import app.scar.primary.PrimaryBannerAd;
import app.scar.primary.PrimaryRewardedListener;
import app.scar.primaryconfig.PrimaryAdConfig;
import app.scar.secondary.SecondaryBannerAd;
import app.scar.secondary.SecondaryBannerListener;
import app.scar.secondary.SecondaryFullScreenAd;
import app.scar.secondary.SecondaryInterstitialListener;
import app.scar.secondary.SecondaryRewardedListener;
import app.scar.secondaryconfig.SecondaryAdConfig;
import app.task.TaskRunner;

public final class ScarAdLoader extends n6_2 {

    /**
     * Cast to PrimaryAdConfig when mode is 0 and to SecondaryAdConfig otherwise, so a config of
     * the other type throws ClassCastException on the first load. A null value passes the cast and
     * reaches the ad constructor as null.
     */
    public Object adConfig;
    // 0 selects the primary ad classes, any other value the secondary ones
    public final int mode;

    public ScarAdLoader(c_2 adapterInfo, int mode) {
        super(adapterInfo);
        this.mode = mode;
    }

    // Loads a banner ad
    @Override
    public final void a(Context context, BannerView bannerView, Notice notice, int width, int height, ScarBannerAdHandler scarBannerAdHandler) {
        switch (this.mode) {
            case 0: {
                // The ad's view, size, AdView and listener are all set before the task is posted.
                PrimaryBannerAd bannerAd = new PrimaryBannerAd(context, notice, (PrimaryAdConfig)this.adConfig, (c_2)this.d, 0);
                bannerAd.bannerView = bannerView;
                bannerAd.width = width;
                bannerAd.height = height;
                bannerAd.adView = new AdView(context);
                // The listener holds both the handler and the ad it reports for.
                bannerAd.listener = new AppItem(scarBannerAdHandler, bannerAd);
                FirebaseIdProvider.post(new TaskRunner(bannerAd, 10));
                return;
            }
            default: {
                // Same steps as the primary branch, using the secondary classes.
                SecondaryBannerAd bannerAd = new SecondaryBannerAd(context, notice, (SecondaryAdConfig)this.adConfig, (c_2)this.d, 1);
                bannerAd.bannerView = bannerView;
                bannerAd.width = width;
                bannerAd.height = height;
                bannerAd.adView = new AdView(context);
                bannerAd.listener = new SecondaryBannerListener(scarBannerAdHandler, bannerAd);
                FirebaseIdProvider.post(new TaskRunner(bannerAd, 25));
                return;
            }
        }
    }

    // Loads a rewarded ad
    @Override
    public final void b(Context context, Notice notice, ScarRewardedAdHandler scarRewardedAdHandler) {
        switch (this.mode) {
            case 0: {
                // Rewarded and interstitial ads share one ad class per family; the last
                // constructor argument is 1 here and 0 for interstitial.
                AppListContent rewardedAd = new AppListContent(context, notice, (PrimaryAdConfig)this.adConfig, (c_2)this.d, 1);
                rewardedAd.listener = new PrimaryRewardedListener(scarRewardedAdHandler, rewardedAd);
                // AdLoadTask gets this loader, the ad and the notice.
                FirebaseIdProvider.post(new AdLoadTask(this, rewardedAd, notice, 6));
                return;
            }
            default: {
                SecondaryFullScreenAd rewardedAd = new SecondaryFullScreenAd(context, notice, (SecondaryAdConfig)this.adConfig, (c_2)this.d, 1);
                rewardedAd.listener = new SecondaryRewardedListener(scarRewardedAdHandler, rewardedAd);
                FirebaseIdProvider.post(new AdLoadTask(this, rewardedAd, notice, 9));
                return;
            }
        }
    }

    // Loads an interstitial ad
    @Override
    public final void c(Context context, Notice notice, ScarInterstitialAdHandler scarInterstitialAdHandler) {
        switch (this.mode) {
            case 0: {
                // Built with 0 as the last argument, where the rewarded path passes 1.
                AppListContent interstitialAd = new AppListContent(context, notice, (PrimaryAdConfig)this.adConfig, (c_2)this.d, 0);
                // The interstitial listener wraps the interstitial handler around the same ad
                // object.
                interstitialAd.listener = new AppListSortState(scarInterstitialAdHandler, interstitialAd);
                FirebaseIdProvider.post(new AdLoadTask(this, interstitialAd, notice, 5));
                return;
            }
            default: {
                // Secondary interstitials use SecondaryFullScreenAd with last argument 0,
                // following the primary pattern.
                SecondaryFullScreenAd interstitialAd = new SecondaryFullScreenAd(context, notice, (SecondaryAdConfig)this.adConfig, (c_2)this.d, 0);
                interstitialAd.listener = new SecondaryInterstitialListener(scarInterstitialAdHandler, interstitialAd);
                FirebaseIdProvider.post(new AdLoadTask(this, interstitialAd, notice, 8));
                return;
            }
        }
    }
}
