/*
 * Receives Google Mobile Ads paid events for a GamBannerAd and hands each one to the banner's
 * dispatch method as an EventDispatcher of kind 0.
 */
package ads.adapter;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

public final class BannerPaidEventListener implements OnPaidEventListener {

    public final GamBannerAd banner;

    public BannerPaidEventListener(GamBannerAd banner) {
        this.banner = banner;
    }

    @Override
    public final void onPaidEvent(AdValue adValue) {
        EventDispatcher dispatcher = new EventDispatcher(0, this, adValue);
        banner.dispatch(dispatcher);
    }
}
