// Stand-in for Google Mobile Ads' interstitial (play-services-ads, not served): loads a placeholder
// and shows it full screen over the activity.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.PlaceholderAd;

public final class InterstitialAd extends PlaceholderAd {
    private InterstitialAd() { super("Ad"); }

    public void show(Activity activity) { present(activity, () -> { }); }

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        deliver(adUnitId, InterstitialAd::new, callback);
    }
}
