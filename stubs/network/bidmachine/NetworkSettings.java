// Stands in for BidMachine's renamed network settings (not served): what an adapter gets with each
// ad that it creates; the application context that the ad loads in. The Ad Manager adapter copies
// name the same parameter AdContext (ads/adapter), AdRequestParams (ads/gam) and AdNetworkParams
// (app/ads/adapter).
package network.bidmachine;

import android.content.Context;

public final class NetworkSettings implements AdContext, AdNetworkParams, mediation.AdRequestParams {
    public final Context context;

    public NetworkSettings(final Context context) {
        this.context = context;
    }
}
