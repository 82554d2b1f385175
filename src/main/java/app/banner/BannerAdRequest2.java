/*
 * Banner ad request that turns generic request parameters into banner-specific unified params.
 * createUnifiedAdRequestParams casts the parameters to BannerParameters and wraps them with the
 * targeting and callback in a UnifiedBannerRequestParams.
 */
package app.banner;

import io.bidmachine.AdRequest;
import io.bidmachine.AdRequestParameters;
import io.bidmachine.TargetingParams;

public final class BannerAdRequest2 extends AdRequest {
    public BannerAdRequest2(AdRequestParameters adRequestParameters) {
        super(adRequestParameters);
    }

    @Override
    public final ho.d_2 createUnifiedAdRequestParams(AdRequestParameters adRequestParameters, TargetingParams targetingParams, sm.d_2 unifiedAdCallback) {
        // The cast throws ClassCastException for non-banner parameters; BannerRequestBuilder.build
        // only ever creates this request from BannerParameters.
        BannerParameters bannerParameters = (BannerParameters) adRequestParameters;
        return new UnifiedBannerRequestParams(bannerParameters, targetingParams, unifiedAdCallback);
    }
}
