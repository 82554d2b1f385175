/*
 * Receives paid events for a GamRewardedAd and hands each one to the rewarded ad's dispatch method
 * as an EventDispatcher of kind 6.
 */
package ads.adapter;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

public final class RewardedPaidEventListener implements OnPaidEventListener {

    public final GamRewardedAd rewarded;

    public RewardedPaidEventListener(GamRewardedAd rewarded) {
        this.rewarded = rewarded;
    }

    @Override
    public final void onPaidEvent(AdValue adValue) {
        EventDispatcher dispatcher = new EventDispatcher(6, this, adValue);
        rewarded.dispatch(dispatcher);
    }
}
