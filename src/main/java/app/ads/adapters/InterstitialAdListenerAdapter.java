package app.ads.adapters;

import ads.adapter.EventDispatcher;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;

import network.bidmachine.NetworkAd;

/**
 * The load callback of the Ad Manager interstitials, like AdListenerAdapter for banners: variant
 * fixes the ad's type (3 ads.adapter.GamInterstitialAd, 4 app.ads.adapter.GamInterstitial, any other
 * ads.gam.GamInterstitialAd), and each outcome is posted to the ad as an EventDispatcher of that
 * variant's kind. The ad keeps the loaded interstitial, with its paid listener, before the handler
 * hears of it.
 */
public final class InterstitialAdListenerAdapter extends AdLoadCallback<AdManagerInterstitialAd> {

    public final NetworkAd ad;
    public final Object callback;
    public final int variant;

    public InterstitialAdListenerAdapter(NetworkAd ad, Object callback, int variant) {
        this.ad = ad;
        this.callback = callback;
        this.variant = variant;
    }

    @Override
    public void onAdLoaded(AdManagerInterstitialAd interstitialAd) {
        switch (variant) {
            case 3:
                ((ads.adapter.GamInterstitialAd) ad).interstitialAd = interstitialAd;
                interstitialAd.setOnPaidEventListener(new ads.adapter.InterstitialPaidEventListener((ads.adapter.GamInterstitialAd) ad));
                ad.post(new EventDispatcher(1, this, interstitialAd));
                break;
            case 4:
                ((app.ads.adapter.GamInterstitial) ad).ad = interstitialAd;
                interstitialAd.setOnPaidEventListener(new app.ads.adapter.InterstitialPaidListener((app.ads.adapter.GamInterstitial) ad));
                ad.post(new EventDispatcher(14, this, interstitialAd));
                break;
            default:
                ((ads.gam.GamInterstitialAd) ad).interstitialAd = interstitialAd;
                interstitialAd.setOnPaidEventListener(new ads.gam.InterstitialPaidEventListener((ads.gam.GamInterstitialAd) ad));
                ad.post(new EventDispatcher(22, this, interstitialAd));
                break;
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        ad.post(new EventDispatcher(variant == 3 ? 2 : variant == 4 ? 13 : 23, this, error));
    }
}
