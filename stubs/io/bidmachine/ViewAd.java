// Stands in for BidMachine's ViewAd (an SDK not served): a view ad of a type, which makes its ad
// object from a request and the network's adapter.
package io.bidmachine;

import android.content.Context;

public abstract class ViewAd {
    public final Context context;
    public final AdsType adsType;

    public ViewAd(final Context context, final AdsType adsType) {
        this.context = context;
        this.adsType = adsType;
    }

    public abstract sm.a_2 createAdObject(ContextProvider contextProvider, AdRequest request,
            NetworkAdapter adapter, sm.b_2 adProcessParams, AdProcessCallback adProcessCallback);
}
