// Stands in for BidMachine's FullScreenAdRequestParameters (an SDK not served).
package io.bidmachine;

public abstract class FullScreenAdRequestParameters extends AdRequestParameters {
    public FullScreenAdRequestParameters(final AdPlacementConfig adPlacementConfig, final AdContentType adContentType) {
        super(adPlacementConfig, adContentType);
    }
}
