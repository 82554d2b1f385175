/*
 * Represents an interstitial full-screen ad. It turns a request into an ad object by asking the
 * network adapter for an interstitial handle and wrapping that handle together with the context
 * provider, the callbacks and the request.
 */
package ads.bidmachine3;

import android.content.Context;

import ads.objects.AdObjectBase;
import ads.objects.AdObjectCallback;
import ads.unified.FullscreenAdHandle;

import io.bidmachine.AdProcessCallback;
import io.bidmachine.AdRequest;
import io.bidmachine.AdsType;
import io.bidmachine.ContextProvider;
import io.bidmachine.FullScreenAd;
import io.bidmachine.FullScreenAdObject;
import io.bidmachine.NetworkAdapter;

public final class InterstitialAd2 extends FullScreenAd {

    public InterstitialAd2(Context context) {
        // The ad type is fixed to Interstitial, so every instance goes through the interstitial
        // path of the base class.
        super(context, AdsType.Interstitial);
    }

    @Override
    public final AdObjectBase createAdObject(
            ContextProvider contextProvider,
            AdRequest request,
            NetworkAdapter adapter,
            AdObjectCallback adapterAdCallback,
            AdProcessCallback adProcessCallback) {
        // Throws ClassCastException if the request is not an InterstitialRequest, for example a
        // request from another builder.
        InterstitialRequest interstitialRequest =
            (InterstitialRequest) request;
        FullscreenAdHandle adAdapterAd = adapter.createInterstitial();
        // A null handle means the adapter gave no interstitial, and the method then returns null
        // instead of an ad object.
        if (adAdapterAd == null) {
            return null;
        }
        return new FullScreenAdObject<>(
                contextProvider,
                adProcessCallback,
                interstitialRequest,
                adapterAdCallback,
                adAdapterAd
        );
    }

}
