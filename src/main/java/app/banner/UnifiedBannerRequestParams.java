/*
 * Unified request params for banners: the base arguments pass through unchanged, and a typed
 * getter returns the banner parameters.
 */
package app.banner;

import io.bidmachine.AdRequestParameters;
import io.bidmachine.TargetingParams;
import io.bidmachine.UnifiedAdRequestParamsImpl;

public final class UnifiedBannerRequestParams extends UnifiedAdRequestParamsImpl {
    public UnifiedBannerRequestParams(AdRequestParameters adRequestParameters, TargetingParams targetingParams, sm.d_2 unifiedAdCallback) {
        super(adRequestParameters, targetingParams, unifiedAdCallback);
    }

    /**
     * Throws ClassCastException if built with non-banner parameters; BannerAdRequest2 always
     * passes BannerParameters.
     */
    public final BannerParameters getBannerParameters() {
        return (BannerParameters) super.getAdRequestParameters();
    }
}
