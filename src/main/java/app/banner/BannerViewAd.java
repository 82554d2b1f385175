/*
 * Builds the displayable object for a banner ad. It asks the network adapter for its banner
 * implementation and wraps it in a ViewAdObject along with the request, process params and
 * callback. It then sets the object's width and height from the request's BannerSize.
 */
package app.banner;

import android.content.Context;

import io.bidmachine.AdProcessCallback;
import io.bidmachine.AdRequest;
import io.bidmachine.AdsType;
import io.bidmachine.ContextProvider;
import io.bidmachine.NetworkAdapter;
import io.bidmachine.ViewAd;
import io.bidmachine.ViewAdObject;

public final class BannerViewAd extends ViewAd {
    public BannerViewAd(Context context, AdsType adsType) {
        super(context, adsType);
    }

    @Override
    public final sm.a_2 createAdObject(ContextProvider contextProviderPool, AdRequest adRequest, NetworkAdapter networkAdapter, sm.b_2 adProcessParams, AdProcessCallback adProcessCallback) {
        // The request must be a BannerAdRequest2 and must carry BannerParameters, or the casts
        // here and below throw ClassCastException.
        BannerAdRequest2 bannerAdRequest = (BannerAdRequest2) adRequest;
        ho.e_2 networkBanner = networkAdapter.createBanner();
        // When the adapter offers no banner implementation, null goes back to the caller and no
        // object is built.
        if (networkBanner == null) {
            return null;
        }
        ViewAdObject viewAdObject = new ViewAdObject<>(contextProviderPool, adProcessCallback, bannerAdRequest, adProcessParams, networkBanner);
        BannerSize bannerSize = ((BannerParameters) bannerAdRequest.getAdRequestParameters()).bannerSize;
        viewAdObject.setWidth(bannerSize.width);
        viewAdObject.setHeight(bannerSize.height);
        return viewAdObject;
    }
}
