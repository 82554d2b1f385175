// Stands in for BidMachine's renamed banner ad callback (not served): an AdCallback of a banner.
package adnetwork;

public abstract class BannerAdCallback extends AdCallback {
}
