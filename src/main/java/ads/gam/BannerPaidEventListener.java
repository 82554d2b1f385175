/*
 * Forwards each paid event from a banner view to its GamBannerAd by posting an EventDispatcher
 * that carries the AdValue.
 */
package ads.gam;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

import ads.adapter.EventDispatcher;

public final class BannerPaidEventListener implements OnPaidEventListener {
    public final GamBannerAd banner;

    public BannerPaidEventListener(GamBannerAd gamBannerAd) {
        this.banner = gamBannerAd;
    }

    @Override
    public final void onPaidEvent(AdValue adValue) {
        this.banner.post(new EventDispatcher(21, this, adValue));
    }
}
