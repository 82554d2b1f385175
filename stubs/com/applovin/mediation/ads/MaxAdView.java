// Stands in for AppLovin MAX's MaxAdView (an SDK not served): a plain view for the ad unit.
package com.applovin.mediation.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class MaxAdView extends FrameLayout {
    public final String adUnitId;

    public MaxAdView(final String adUnitId, final Context context) {
        super(context);
        this.adUnitId = adUnitId;
    }
}
