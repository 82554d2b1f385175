/*
 * Defines the operations an ad network adapter exposes: creating a network ad for a request,
 * reporting its version, initializing with an Android context, and checking whether it can be used
 * in that context.
 */
package ads.adapters;

import android.content.Context;

import app.version.Version;

import com.appodeal.ads.adapters.iab.utils.c_2;
import com.explorestack.iab.mraid.b0_2;

import network.bidmachine.NetworkAd;
import network.bidmachine.NetworkSettings;

import io.bidmachine.AdsFormat;
import io.bidmachine.protobuf.Waterfall;

public interface AdapterContract {
    /**
     * Builds a network ad from the request, the network settings, the ad format and the waterfall
     * ad unit, passing in the callback object.
     */
    NetworkAd createAd(
        c_2 adRequest,
        NetworkSettings settings,
        AdsFormat adFormat,
        Waterfall.Configuration.AdUnit adUnit,
        b0_2 callback
    );

    Version getVersion();

    void initialize(Context context);

    boolean isAvailable(Context context);
}
