/*
 * Forwards each paid event from a rewarded ad to its GamRewardedAd by posting an EventDispatcher
 * carrying the AdValue.
 */
package ads.gam;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

import ads.adapter.EventDispatcher;

public final class RewardedPaidEventListener implements OnPaidEventListener {
    public final GamRewardedAd rewarded;

    public RewardedPaidEventListener(GamRewardedAd gamRewardedAd) {
        this.rewarded = gamRewardedAd;
    }

    @Override
    public final void onPaidEvent(AdValue adValue) {
        this.rewarded.post(new EventDispatcher(27, this, adValue));
    }
}
