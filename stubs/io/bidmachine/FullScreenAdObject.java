// Stands in for BidMachine's FullScreenAdObject (an SDK not served): joins a request, its callbacks
// and the network's full-screen ad.
package io.bidmachine;

import ads.objects.AdObjectBase;
import ads.objects.AdObjectCallback;
import ads.unified.FullscreenAdHandle;

public class FullScreenAdObject<RequestType extends AdRequest> extends AdObjectBase {
    public final RequestType request;
    public final FullscreenAdHandle networkAd;

    public FullScreenAdObject(final ContextProvider contextProvider, final AdProcessCallback processCallback,
            final RequestType request, final AdObjectCallback callback, final FullscreenAdHandle networkAd) {
        super(contextProvider, processCallback, callback);
        this.request = request;
        this.networkAd = networkAd;
    }
}
