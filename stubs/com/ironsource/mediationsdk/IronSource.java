// Stands in for ironSource's IronSource (an SDK not served): its ad unit kinds.
package com.ironsource.mediationsdk;

public final class IronSource {
    public enum AD_UNIT { REWARDED_VIDEO, INTERSTITIAL, OFFERWALL, BANNER, NATIVE_AD }
}
