// Stands in for AppLovin MAX's MaxAdWaterfallInfo (an SDK not served): the waterfall's name and
// how long it took.
package com.applovin.mediation;

public interface MaxAdWaterfallInfo {
    String getName();

    long getLatencyMillis();
}
