/*
 * Loads banner ads for mediation along one of four paths chosen by kind. Kind 0 takes a banner
 * reserved in the GamDynamicNetwork cache. Kinds 1 and 2 validate bid parameters from adData and
 * post an asynchronous load task. Any other kind takes a reserved banner from the GamAdapter
 * store. owner supplies the network or adapter a path needs, and ad holds the banner until
 * dispose. getLocalExtras, dispose and cancel branch on kind in the same way, with cancel acting
 * only for kinds 0 and 3.
 */
package network.bidmachine;

import android.content.Context;
import android.text.TextUtils;

import com.applovin.impl.t8_2;
import com.vungle.ads.VungleAdSize;

import app.ads.adapters.AdManagerBannerAd;
import gamnetwork.GamAdapter;

import io.bidmachine.ContextProvider;
import io.bidmachine.NetworkAdUnit;
import io.bidmachine.x2_2;

import java.lang.ref.WeakReference;
import java.util.Map;

public final class FullscreenAdLoader extends mediation.AdLoader {

    // 0 - GAM dynamic network banner, 1 - Amazon, 2 - Vungle, otherwise GAM adapter
    public final int kind;
    /**
     * Set only by the two-argument constructor. loadAd casts it to GamDynamicNetwork for kind 0
     * and to GamAdapter for the default kind, and kind 1 clears it in dispose.
     */
    public Object owner;
    /**
     * Holds an InternalBannerAd for kind 0 and an AdManagerBannerAd for the default kind. dispose,
     * cancel and getLocalExtras cast it back to the type that matches kind.
     */
    public Object ad;

    public FullscreenAdLoader(int kind) {
        super();
        this.kind = kind;
    }

    public FullscreenAdLoader(Object owner, int kind) {
        super();
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Map getLocalExtras() {
        // Only kind 0 returns the reserved banner's extras, which are null before loading. Other
        // kinds defer to the superclass.
        switch (kind) {
            case 0: {
                InternalBannerAd internalBannerAd = (InternalBannerAd) ad;
                return internalBannerAd != null ? internalBannerAd.localExtras : null;
            }
        }
        return super.getLocalExtras();
    }

    @Override
    public final void loadAd(ContextProvider contextProvider, mediation.AdCallback adCallback, mediation.AdRequest adRequest, mediation.AdData adData, NetworkAdUnit networkAdUnit) {
        switch (kind) {
            case 0:
                mediation.AdLoadListener adLoadListener = (mediation.AdLoadListener) adCallback;
                params.BannerRequestParams bannerRequestParams = (params.BannerRequestParams) adRequest;
                // The wrapper goes to reportFailure, which reports load failures through its
                // callback field.
                AppListContent appListContent = new AppListContent(adLoadListener);
                GamDynamicNetwork gamDynamicNetwork = (GamDynamicNetwork) owner;

                // A null result is logged with code 1 and reported as a load failure without
                // releasing anything.
                InternalAd internalAd = gamDynamicNetwork.sharedAdCache.findReserved(networkAdUnit);
                if (internalAd == null) {
                    core.TaskRunner.log(gamDynamicNetwork.logger, new SettingsCompanion(networkAdUnit, 1));
                    GamDynamicNetwork.reportFailure(appListContent, null, common.AdError.withMessage("Can't find reserved InternalAd by NetworkAdUnit"));
                } else if (internalAd instanceof InternalBannerAd) {
                    // The banner holds the wrapper only weakly, and this loader keeps no other
                    // reference to it.
                    internalAd.listener = new WeakReference<>(appListContent);
                    InternalBannerAd bannerAd = (InternalBannerAd) internalAd;
                    ad = bannerAd;
                    // Only when the ad unit overrides callbacks is the visibility source set to
                    // BidMachine. Otherwise it is left unchanged.
                    if (bannerAd.adUnit.getOverrideCallbacks()) {
                        adLoadListener.setVisibilitySource(core.VisibilitySource.BidMachine);
                    }
                    ((x2_2) adLoadListener).a(bannerAd.getAdView());
                } else {
                    // The wrong-typed ad is released by reportFailure before the failure is
                    // reported.
                    GamDynamicNetwork.reportFailure(appListContent, internalAd, common.AdError.withMessage("InternalAd object has an incompatible ad type"));
                }
                return;
            case 1:
                mediation.AdCallback adCallback2 = (mediation.AdLoadListener) adCallback;
                params.BannerRequestParams bannerRequestParams2 = (params.BannerRequestParams) adRequest;
                io.bidmachine.ads.networks.amazon.e_2 amazonParams = new io.bidmachine.ads.networks.amazon.e_2(adData);
                // An empty or null value in the parsed parameters fails the load as an absent
                // bid_info, before any task is posted.
                if (TextUtils.isEmpty(amazonParams.h)) {
                    adCallback2.onAdLoadFailed(common.AdError.missingParameter("bid_info"));
                    return;
                } else {
                    // The visibility source is set before the task is posted. The task gets this
                    // loader, the callback, the context provider and the parsed parameters, with
                    // code 4.
                    adCallback2.setVisibilitySource(core.VisibilitySource.BidMachine);
                    core.TaskQueue.post(new adapter.tasks.DispatchTask(this, adCallback2, contextProvider, amazonParams, 4));
                    return;
                }
            case 2:
                mediation.AdCallback adCallback3 = (mediation.AdLoadListener) adCallback;
                params.BannerRequestParams bannerRequestParams3 = (params.BannerRequestParams) adRequest;
                io.bidmachine.ads.networks.vungle.e_2 vungleParams = new io.bidmachine.ads.networks.vungle.e_2(adData);
                // Checked in order, so when both values are empty only placement_id is reported.
                if (TextUtils.isEmpty(vungleParams.h)) {
                    adCallback3.onAdLoadFailed(common.AdError.missingParameter("placement_id"));
                    return;
                } else if (TextUtils.isEmpty(vungleParams.i)) {
                    adCallback3.onAdLoadFailed(common.AdError.missingParameter("markup"));
                    return;
                } else {
                    adCallback3.setVisibilitySource(core.VisibilitySource.BidMachine);
                    VungleAdSize vungleAdSize = VungleAdSize.BANNER;
                    // 300x250 maps to MREC and 728x90 to BANNER_LEADERBOARD. Every other size
                    // keeps BANNER.
                    switch (bannerRequestParams3.getBannerParameters().size) {
                        case Size_300x250:
                            vungleAdSize = VungleAdSize.MREC;
                            break;
                        case Size_728x90:
                            vungleAdSize = VungleAdSize.BANNER_LEADERBOARD;
                            break;
                    }
                    // Only the application context reaches the posted task, together with the size
                    // chosen above and code 9.
                    Context applicationContext = contextProvider.getApplicationContext();
                    core.TaskQueue.post(new t8_2(this, adCallback3, applicationContext, vungleParams, vungleAdSize, 9));
                    return;
                }
            default:
                mediation.AdCallback adCallback4 = (mediation.AdLoadListener) adCallback;
                params.BannerRequestParams bannerRequestParams4 = (params.BannerRequestParams) adRequest;
                GamAdapter gamAdapter = (GamAdapter) owner;
                String adUnitId = adData.getString("ad_unit_id");
                String score = adData.getString("score");
                String price = adData.getString("price");
                // Checked in the order ad_unit_id, score, price. For example, with an empty score
                // and an empty price, only score is reported.
                if (TextUtils.isEmpty(adUnitId)) {
                    adCallback4.onAdLoadFailed(common.AdError.missingParameter("ad_unit_id"));
                    return;
                } else if (TextUtils.isEmpty(score)) {
                    adCallback4.onAdLoadFailed(common.AdError.missingParameter("score"));
                    return;
                } else if (TextUtils.isEmpty(price)) {
                    adCallback4.onAdLoadFailed(common.AdError.missingParameter("price"));
                    return;
                } else {
                    // The opposite of kind 0: here BidMachine visibility is set when the adapter
                    // does not override callbacks.
                    if (!gamAdapter.overrideCallbacks) {
                        adCallback4.setVisibilitySource(core.VisibilitySource.BidMachine);
                    }
                    gam.GamAdCallback gamAdCallback = new gam.GamAdCallback(adCallback4);
                    // A null lookup is logged with code 6 and reported as a load failure with no
                    // ad passed along.
                    gam.GamAd gamAd = ((gam.GamAdStore) gamAdapter.store).find(networkAdUnit);
                    if (gamAd == null) {
                        core.TaskRunner.log((common.Logger) gamAdapter.logger, new SettingsCompanion(networkAdUnit, 6));
                        GamAdapter.reportFailure(gamAdCallback, null, common.AdError.withMessage("Can't find reserved GAMAd by NetworkAdUnit"));
                    } else if (gamAd instanceof AdManagerBannerAd) {
                        // The GAM ad holds the callback wrapper only weakly, and the banner is
                        // stored in ad so dispose and cancel can reach it.
                        gamAd.callback = new WeakReference<>(gamAdCallback);
                        AdManagerBannerAd adManagerBannerAd = (AdManagerBannerAd) gamAd;
                        ad = adManagerBannerAd;
                        // Every variant hands over adManagerView in the same way.
                        switch (adManagerBannerAd.variant) {
                            case 0:
                                ((x2_2) adCallback4).a(adManagerBannerAd.adManagerView);
                                return;
                            case 1:
                                ((x2_2) adCallback4).a(adManagerBannerAd.adManagerView);
                                return;
                            default:
                                ((x2_2) adCallback4).a(adManagerBannerAd.adManagerView);
                                return;
                        }
                    } else {
                        // The found ad is passed to GamAdapter.reportFailure together with the
                        // error.
                        GamAdapter.reportFailure(gamAdCallback, gamAd, common.AdError.withMessage("InternalGAM object has an incompatible ad type"));
                        return;
                    }
                }
        }
    }

    @Override
    public final void dispose() {
        switch (kind) {
            case 0:
                // Kind 0 releases the banner with true only for Shown or Expired, then clears ad.
                InternalBannerAd internalBannerAd = (InternalBannerAd) ad;
                if (internalBannerAd != null) {
                    AdState adState = internalBannerAd.state;
                    internalBannerAd.release(adState != null && adState.ordinal() >= AdState.Shown.ordinal());
                    ad = null;
                    return;
                }
                return;
            case 1:
                // Kind 1 holds no reserved ad to release. It only drops both references.
                owner = null;
                ad = null;
                return;
            case 2:
                // Kind 2 does not release inline. It posts a task that receives this loader, with
                // code 22.
                core.TaskQueue.post(new com.unity3d.services.ads.a_2(this, 22));
                return;
            default:
                // The default kind releases with true only when the GAM state is Shown or later,
                // then clears ad.
                AdManagerBannerAd adManagerBannerAd = (AdManagerBannerAd) ad;
                if (adManagerBannerAd != null) {
                    gam.GamAdState gamAdState = adManagerBannerAd.state;
                    adManagerBannerAd.release(gamAdState != null && gamAdState.ordinal() >= gam.GamAdState.Shown.ordinal());
                    ad = null;
                    return;
                }
                return;
        }
    }

    @Override
    public void cancel() {
        // Cancellation reaches the ad only for kinds 0 and 3. Kinds 1, 2 and every other value
        // return without doing anything.
        switch (kind) {
            case 0:
                InternalBannerAd internalBannerAd = (InternalBannerAd) ad;
                if (internalBannerAd != null) {
                    internalBannerAd.cancel();
                    return;
                }
                return;
            case 3:
                AdManagerBannerAd adManagerBannerAd = (AdManagerBannerAd) ad;
                if (adManagerBannerAd != null) {
                    adManagerBannerAd.cancel();
                    return;
                }
                return;
            default:
        }
    }
}
