// Stands in for BidMachine's renamed network settings (not served): what an adapter gets with each
// ad that it creates; the application context that the ad loads in.
package network.bidmachine;

import android.content.Context;

public final class NetworkSettings {
    public final Context context;

    public NetworkSettings(final Context context) {
        this.context = context;
    }
}
