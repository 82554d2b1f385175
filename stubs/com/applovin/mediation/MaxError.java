// Stands in for AppLovin MAX's MaxError (an SDK not served): code, message and waterfall.
package com.applovin.mediation;

public interface MaxError {
    int getCode();

    String getMessage();

    MaxAdWaterfallInfo getWaterfall();
}
