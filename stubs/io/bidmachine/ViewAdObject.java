// Stands in for BidMachine's ViewAdObject (an SDK not served): joins a request, its callbacks and
// the network's banner, with the size it shows at.
package io.bidmachine;

public class ViewAdObject<RequestType extends AdRequest> extends sm.a_2 {
    public final ContextProvider contextProvider;
    public final AdProcessCallback processCallback;
    public final RequestType request;
    public final sm.b_2 adProcessParams;
    public final ho.e_2 networkAd;
    public int width;
    public int height;

    public ViewAdObject(final ContextProvider contextProvider, final AdProcessCallback processCallback,
            final RequestType request, final sm.b_2 adProcessParams, final ho.e_2 networkAd) {
        this.contextProvider = contextProvider;
        this.processCallback = processCallback;
        this.request = request;
        this.adProcessParams = adProcessParams;
        this.networkAd = networkAd;
    }

    public void setWidth(final int width) {
        this.width = width;
    }

    public void setHeight(final int height) {
        this.height = height;
    }
}
