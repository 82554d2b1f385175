/*
 * Ad view for banners whose createAd hook supplies a BannerViewAd typed AdsType.Banner.
 */
package app.banner;

import android.content.Context;

import io.bidmachine.AdView;
import io.bidmachine.AdsType;
import io.bidmachine.ViewAd;

public final class BannerView2 extends AdView {
    @Override
    public final ViewAd createAd(Context context) {
        return new BannerViewAd(context, AdsType.Banner);
    }

    public BannerView2(Context context) {
        super(context);
    }
}
