// Stands in for BidMachine's AdsType (an SDK not served): the kinds of ad objects.
package io.bidmachine;

public enum AdsType {
    Banner, Interstitial, Rewarded, Native
}
