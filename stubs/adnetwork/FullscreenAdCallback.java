// Stands in for BidMachine's renamed full-screen ad callback (not served): an AdCallback of an
// interstitial or rewarded ad, which app/ads/adapters/FullScreenCallbackAdapter forwards to.
package adnetwork;

public abstract class FullscreenAdCallback extends AdCallback {
}
