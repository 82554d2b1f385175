/*
 * Forwards each paid event from a GAM banner view to its GamBanner. It wraps the AdValue and this
 * listener in an EventDispatcher with code 12 and dispatches it.
 */
package app.ads.adapter;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

import ads.adapter.EventDispatcher;

public final class BannerPaidListener implements OnPaidEventListener {
    public final GamBanner owner;

    public BannerPaidListener(GamBanner gamBanner) {
        this.owner = gamBanner;
    }

    @Override
    public final void onPaidEvent(AdValue adValue) {
        EventDispatcher event = new EventDispatcher(12, this, adValue);
        owner.dispatch(event);
    }
}
