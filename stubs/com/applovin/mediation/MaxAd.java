// Stands in for AppLovin MAX's MaxAd (an SDK not served): a loaded ad's size, waterfall, revenue
// and the names of its placement, network, DSP and creative.
package com.applovin.mediation;

import com.applovin.sdk.AppLovinSdkUtils;

public interface MaxAd {
    AppLovinSdkUtils.Size getSize();

    MaxAdWaterfallInfo getWaterfall();

    double getRevenue();

    String getPlacement();

    String getNetworkName();

    String getNetworkPlacement();

    String getDspName();

    String getAdUnitId();

    String getCreativeId();

    String getAdReviewCreativeId();

    String getDspId();
}
