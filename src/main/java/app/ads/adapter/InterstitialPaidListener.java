/*
 * Passes each paid event of a GAM interstitial to its GamInterstitial, wrapped in an
 * EventDispatcher with code 15 along with this listener and the AdValue.
 */
package app.ads.adapter;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

import ads.adapter.EventDispatcher;

public final class InterstitialPaidListener implements OnPaidEventListener {
    public final GamInterstitial owner;

    public InterstitialPaidListener(GamInterstitial gamInterstitial) {
        this.owner = gamInterstitial;
    }

    @Override
    public final void onPaidEvent(AdValue adValue) {
        owner.dispatch(new EventDispatcher(15, this, adValue));
    }
}
