/*
 * Request parameters for one fixed banner size. The size chosen at construction picks the
 * placement's ads format. It later decides whether another request's parameters match and whether
 * a returned placement fits. Matching needs the same class and the same size. A placement is valid
 * only when its display is not interstitial and has exactly the size's width and height.
 */
package app.banner;

import com.explorestack.protobuf.adcom.Placement;

import io.bidmachine.AdPlacementConfig;
import io.bidmachine.AdRequestParameters;
import io.bidmachine.AdsFormat;

public final class BannerParameters extends AdRequestParameters {
    public final BannerSize bannerSize;

    public BannerParameters(BannerSize bannerSize) {
        // toAdsFormat is static so it can run inside the super() call; a null size throws
        // NullPointerException at its switch.
        super(new AdPlacementConfig.Builder(toAdsFormat(bannerSize)).build());
        this.bannerSize = bannerSize;
    }

    private static AdsFormat toAdsFormat(BannerSize bannerSize) {
        switch (bannerSize) {
            case Size_320x50:
                return AdsFormat.Banner_320x50;
            case Size_728x90:
                return AdsFormat.Banner_728x90;
            case Size_300x250:
                return AdsFormat.Banner_300x250;
            // Any size other than the three listed falls back to the generic Banner format.
            default:
                return AdsFormat.Banner;
        }
    }

    @Override
    public final boolean isParametersMatched(AdRequestParameters adRequestParameters) {
        return super.isParametersMatched(adRequestParameters) && (adRequestParameters instanceof BannerParameters) && this.bannerSize == ((BannerParameters) adRequestParameters).bannerSize;
    }

    @Override
    public final boolean isPlacementObjectValid(Placement placement) {
        Placement.DisplayPlacement display = placement.getDisplay();
        // A display flagged interstitial is rejected even when its width and height equal the
        // banner size.
        return !display.getInstl() && this.bannerSize.width == display.getW() && this.bannerSize.height == display.getH();
    }
}
