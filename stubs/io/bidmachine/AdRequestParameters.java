// Stands in for BidMachine's AdRequestParameters (an SDK not served): a request's placement
// config and content type, whether a cached request's parameters match, and whether a placement
// object from the server fits the request.
package io.bidmachine;

import com.explorestack.protobuf.adcom.Placement;

public abstract class AdRequestParameters {
    public final AdPlacementConfig adPlacementConfig;
    public final AdContentType adContentType;

    public AdRequestParameters(final AdPlacementConfig adPlacementConfig, final AdContentType adContentType) {
        this.adPlacementConfig = adPlacementConfig;
        this.adContentType = adContentType;
    }

    public AdRequestParameters(final AdPlacementConfig adPlacementConfig) {
        this(adPlacementConfig, AdContentType.All);
    }

    /** Whether a cached request's parameters serve this one: the same ad format. */
    public boolean isParametersMatched(final AdRequestParameters other) {
        return other != null && adPlacementConfig.adsFormat == other.adPlacementConfig.adsFormat;
    }

    public abstract boolean isPlacementObjectValid(Placement placementObject);
}
