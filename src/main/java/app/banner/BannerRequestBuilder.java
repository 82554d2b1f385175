/*
 * Builder for banner requests. The caller sets bannerSize first; createAdRequestParameters turns
 * it into BannerParameters, and build wraps those in a BannerAdRequest2.
 */
package app.banner;

import io.bidmachine.AdRequest;
import io.bidmachine.AdRequestParameters;

public final class BannerRequestBuilder extends AdRequest.AdRequestBuilderImpl {
    public BannerSize bannerSize;

    @Override
    public final AdRequestParameters createAdRequestParameters() {
        BannerSize bannerSize = this.bannerSize;
        // An unset size fails here with IllegalArgumentException instead of surfacing later as a
        // null during request handling.
        if (bannerSize != null) {
            return new BannerParameters(bannerSize);
        }
        throw new IllegalArgumentException("BannerSize can't be null");
    }

    @Override
    public final AdRequest build(AdRequestParameters adRequestParameters) {
        return new BannerAdRequest2((BannerParameters) adRequestParameters);
    }
}
