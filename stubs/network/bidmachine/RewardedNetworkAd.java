// Stands in for BidMachine's renamed rewarded network ad base (not served), under the name that one of
// the Ad Manager adapter copies extends: a ConnectionStateStore.
package network.bidmachine;

import com.appodeal.ads.adapters.iab.utils.c_2;
import com.explorestack.iab.mraid.b0_2;

import io.bidmachine.AdsFormat;
import io.bidmachine.protobuf.Waterfall;

public abstract class RewardedNetworkAd extends ConnectionStateStore {
    protected RewardedNetworkAd(final c_2 network, final AdNetworkParams params, final AdsFormat adsFormat, final Waterfall.Configuration.AdUnit unit, final b0_2 callback) {
        super(network, adsFormat, unit, callback);
    }
}
