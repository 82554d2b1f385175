/*
 * Forwards each paid event from an interstitial to its GamInterstitialAd by posting an
 * EventDispatcher carrying the AdValue.
 */
package ads.gam;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

import ads.adapter.EventDispatcher;

public final class InterstitialPaidEventListener implements OnPaidEventListener {
    public final GamInterstitialAd interstitial;

    public InterstitialPaidEventListener(GamInterstitialAd gamInterstitialAd) {
        this.interstitial = gamInterstitialAd;
    }

    @Override
    public final void onPaidEvent(AdValue adValue) {
        this.interstitial.post(new EventDispatcher(24, this, adValue));
    }
}
