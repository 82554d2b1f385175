// Stand-in for Google Mobile Ads' rewarded ad (play-services-ads, not served): loads a placeholder,
// shows it full screen and grants its reward when the user closes it after watching.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.PlaceholderAd;

public final class RewardedAd extends PlaceholderAd {
    private RewardedAd() { super("Rewarded ad"); }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        present(activity, () -> listener.onUserEarnedReward(new RewardItem(1, "reward")));
    }

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        deliver(adUnitId, RewardedAd::new, callback);
    }
}
