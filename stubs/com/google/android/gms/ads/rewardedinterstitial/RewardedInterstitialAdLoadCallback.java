// Stand-in for Google Mobile Ads' rewarded-interstitial load callback (play-services-ads, not served).
package com.google.android.gms.ads.rewardedinterstitial;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class RewardedInterstitialAdLoadCallback extends AdLoadCallback<RewardedInterstitialAd> { }
