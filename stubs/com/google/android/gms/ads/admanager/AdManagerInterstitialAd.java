// Stand-in for Google Ad Manager's interstitial (play-services-ads, not served): loads a placeholder
// and shows it full screen over the activity, like the AdMob interstitial.
package com.google.android.gms.ads.admanager;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.PlaceholderAd;

public final class AdManagerInterstitialAd extends PlaceholderAd {
    private AdManagerInterstitialAd() { super("Ad"); }

    public void show(Activity activity) { present(activity, () -> { }); }

    public static void load(Context context, String adUnitId, AdManagerAdRequest request, AdLoadCallback<AdManagerInterstitialAd> callback) {
        deliver(adUnitId, AdManagerInterstitialAd::new, callback);
    }
}
