// Stands in for BidMachine's full-screen ad base (an SDK not served) with the types that its
// createAdObject takes: the context provider, the network adapter (which makes the network's ad),
// the process callback, and the full-screen ad object that joins them.
package io.bidmachine;

import ads.objects.AdObjectBase;
import ads.objects.AdObjectCallback;
import android.content.Context;

public abstract class FullScreenAd {
    public final Context context;
    public final AdsType adsType;

    public FullScreenAd(final Context context, final AdsType adsType) {
        this.context = context;
        this.adsType = adsType;
    }

    public abstract AdObjectBase createAdObject(ContextProvider contextProvider, AdRequest request,
            NetworkAdapter adapter, AdObjectCallback adapterAdCallback, AdProcessCallback adProcessCallback);
}
