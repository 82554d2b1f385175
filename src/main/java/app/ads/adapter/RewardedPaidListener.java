/*
 * Passes each paid event of a GAM rewarded ad to its GamRewarded, wrapped in an EventDispatcher
 * with code 18 and the AdValue.
 */
package app.ads.adapter;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

import ads.adapter.EventDispatcher;

public final class RewardedPaidListener implements OnPaidEventListener {
    public final GamRewarded owner;

    public RewardedPaidListener(GamRewarded gamRewarded) {
        this.owner = gamRewarded;
    }

    @Override
    public final void onPaidEvent(AdValue adValue) {
        owner.dispatch(new EventDispatcher(18, this, adValue));
    }
}
