package app.ads.adapters;

import ads.adapter.EventDispatcher;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import network.bidmachine.NetworkAd;

/**
 * The load callback of the Ad Manager rewarded ads, like AdListenerAdapter for banners: variant
 * fixes the ad's type (3 ads.adapter.GamRewardedAd, 4 app.ads.adapter.GamRewarded, any other
 * ads.gam.GamRewardedAd), and each outcome is posted to the ad as an EventDispatcher of that
 * variant's kind. The ad keeps the loaded rewarded ad, with its paid listener, before the handler
 * hears of it.
 */
public final class RewardedAdListenerAdapter extends RewardedAdLoadCallback {

    public final NetworkAd ad;
    public final Object callback;
    public final int variant;

    public RewardedAdListenerAdapter(NetworkAd ad, Object callback, int variant) {
        this.ad = ad;
        this.callback = callback;
        this.variant = variant;
    }

    @Override
    public void onAdLoaded(RewardedAd rewardedAd) {
        switch (variant) {
            case 3:
                ((ads.adapter.GamRewardedAd) ad).rewardedAd = rewardedAd;
                rewardedAd.setOnPaidEventListener(new ads.adapter.RewardedPaidEventListener((ads.adapter.GamRewardedAd) ad));
                ad.post(new EventDispatcher(5, this, rewardedAd));
                break;
            case 4:
                ((app.ads.adapter.GamRewarded) ad).ad = rewardedAd;
                rewardedAd.setOnPaidEventListener(new app.ads.adapter.RewardedPaidListener((app.ads.adapter.GamRewarded) ad));
                ad.post(new EventDispatcher(16, this, rewardedAd));
                break;
            default:
                ((ads.gam.GamRewardedAd) ad).rewardedAd = rewardedAd;
                rewardedAd.setOnPaidEventListener(new ads.gam.RewardedPaidEventListener((ads.gam.GamRewardedAd) ad));
                ad.post(new EventDispatcher(26, this, rewardedAd));
                break;
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        ad.post(new EventDispatcher(variant == 3 ? 4 : variant == 4 ? 17 : 25, this, error));
    }
}
