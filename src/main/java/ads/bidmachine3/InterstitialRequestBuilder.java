/*
 * Builds interstitial ad requests. It picks an interstitial ad format from the content type set on
 * the builder, wraps the placement config in PlacementParams, and then turns those parameters into
 * an InterstitialRequest.
 */
package ads.bidmachine3;

import io.bidmachine.AdContentType;
import io.bidmachine.AdPlacementConfig;
import io.bidmachine.AdRequest;
import io.bidmachine.AdRequestParameters;
import io.bidmachine.AdsFormat;
import io.bidmachine.FullScreenAdRequest;
import io.bidmachine.FullScreenAdRequestParameters;

public final class InterstitialRequestBuilder extends FullScreenAdRequest.FullScreenRequestBuilder<InterstitialRequestBuilder> {

    @Override
    public final AdRequestParameters createAdRequestParameters() {
        AdsFormat adsFormat;
        // Static maps to InterstitialStatic and Video to InterstitialVideo, while any other
        // content type falls back to the general Interstitial format. By Java switch rules, a null
        // adContentType throws NullPointerException here.
        switch (adContentType) {
            case Static:
                adsFormat = AdsFormat.InterstitialStatic;
                break;
            case Video:
                adsFormat = AdsFormat.InterstitialVideo;
                break;
            default:
                adsFormat = AdsFormat.Interstitial;
                break;
        }
        AdPlacementConfig config = new AdPlacementConfig.Builder(adsFormat).build();
        return new PlacementParams(config, adContentType);
    }

    @Override
    public final AdRequest build(AdRequestParameters params) {
        // The cast requires parameters of the full-screen type, such as the PlacementParams
        // returned by createAdRequestParameters, or it throws ClassCastException.
        FullScreenAdRequestParameters fullScreenAdRequestParameters = ((FullScreenAdRequestParameters) (params));
        return new InterstitialRequest(fullScreenAdRequestParameters);
    }

    /**
     * Casts the inherited setter's result back to this builder type, so calls can be chained.
     */
    public final InterstitialRequestBuilder withAdContentType(AdContentType type) { return (InterstitialRequestBuilder) super.setAdContentType(type); }

}
