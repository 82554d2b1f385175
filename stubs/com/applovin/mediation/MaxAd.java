// Stands in for AppLovin MAX's MaxAd (an SDK not served): a loaded ad's size and waterfall.
package com.applovin.mediation;

import com.applovin.sdk.AppLovinSdkUtils;

public interface MaxAd {
    AppLovinSdkUtils.Size getSize();

    MaxAdWaterfallInfo getWaterfall();

    double getRevenue();
}
