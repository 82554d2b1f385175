// Stands in for BidMachine's NetworkAdapter (an SDK not served): makes a network's interstitial or banner ad;
// no network SDK runs here, so it makes none.
package io.bidmachine;

import ads.unified.FullscreenAdHandle;

public class NetworkAdapter {
    public FullscreenAdHandle createInterstitial() {
        return null;
    }

    public ho.e_2 createBanner() {
        return null;
    }
}
