// Stands in for BidMachine's renamed ad load result (not served): the estimated price and the
// response text of a loaded ad unit.
package network.bidmachine;

import io.bidmachine.protobuf.Waterfall;

public final class LoadResult {
    public final Waterfall.Result.EstimatedPrice estimatedPrice;
    public final String response;

    public LoadResult(final Waterfall.Result.EstimatedPrice estimatedPrice, final String response) {
        this.estimatedPrice = estimatedPrice;
        this.response = response;
    }
}
