// Stands in for BidMachine's AdPlacementConfig (an SDK not served): the ad format that a placement
// asks for, built through its Builder.
package io.bidmachine;

public final class AdPlacementConfig {
    public final AdsFormat adsFormat;

    private AdPlacementConfig(final AdsFormat adsFormat) {
        this.adsFormat = adsFormat;
    }

    public static final class Builder {
        private final AdsFormat adsFormat;

        public Builder(final AdsFormat adsFormat) {
            this.adsFormat = adsFormat;
        }

        public AdPlacementConfig build() {
            return new AdPlacementConfig(adsFormat);
        }
    }
}
