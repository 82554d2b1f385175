// Stand-in for Google Mobile Ads' reward listener (play-services-ads, not served).
package com.google.android.gms.ads.rewarded;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem item);
}
