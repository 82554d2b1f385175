// Stands in for a renamed merged runnable of an ad SDK (com.unity3d.services.ads.a_2, not in the
// first commit): kinds 12, 13 and 16 are the Ad Manager banner's load success that its
// AdListenerAdapter posts to the banner (of ads/adapter, app/ads/adapter and ads/gam): the banner
// keeps the result (no price is known before a paid event) and the waterfall's handler hears of it.
package com.unity3d.services.ads;

import app.ads.adapters.AdListenerAdapter;

import network.bidmachine.AdUnitResultHandler;
import network.bidmachine.LoadResult;
import network.bidmachine.NetworkAd;

public final class a_2 implements Runnable {
    public final Object target;
    public final int kind;

    public a_2(final Object target, final int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        final AdListenerAdapter listener = (AdListenerAdapter) target;
        final NetworkAd banner = (NetworkAd) listener.owner;
        final LoadResult result = new LoadResult(null, null);
        banner.setResult(result);
        ((AdUnitResultHandler) listener.callback).reportLoadSuccess(banner, result);
    }
}
