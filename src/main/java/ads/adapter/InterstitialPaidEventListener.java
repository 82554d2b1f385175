/*
 * Receives paid events for a GamInterstitialAd and hands each one to the interstitial's dispatch
 * method as an EventDispatcher of kind 3, where the value becomes its estimated price.
 */
package ads.adapter;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

public final class InterstitialPaidEventListener implements OnPaidEventListener {

    public final GamInterstitialAd interstitial;

    public InterstitialPaidEventListener(GamInterstitialAd interstitial) {
        this.interstitial = interstitial;
    }

    @Override
    public final void onPaidEvent(AdValue adValue) {
        EventDispatcher dispatcher = new EventDispatcher(3, this, adValue);
        interstitial.dispatch(dispatcher);
    }
}
