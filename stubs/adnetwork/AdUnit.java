// Stands in for BidMachine's renamed network ad unit (not served) that the Ad Manager banner of
// app/ads/adapters loads: its ad unit id.
package adnetwork;

public final class AdUnit {
    public final String adUnitId;

    public AdUnit(final String adUnitId) {
        this.adUnitId = adUnitId;
    }
}
