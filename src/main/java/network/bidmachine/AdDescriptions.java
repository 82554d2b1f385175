/*
 * Builds readable log strings for waterfall ad units and estimated prices. EventMessageSupplier
 * joins them into event messages.
 */
package network.bidmachine;

import io.bidmachine.protobuf.Waterfall;

public abstract class AdDescriptions {

    public static String describeAdUnit(Waterfall.Configuration.AdUnit adUnit) {
        return "adUnitId - " + adUnit.getAdUnitId() + ", price - " + adUnit.getPrice();
    }

    public static String describePrice(Waterfall.Result.EstimatedPrice estimatedPrice) {
        String str = "estimated price - ";
        // A null price still gives a usable string, "estimated price - null". Otherwise the value,
        // currency and precision are each unwrapped from their wrapper messages.
        if (estimatedPrice == null) {
            return str + "null";
        }
        return str + estimatedPrice.getValue().getValue() + " " + estimatedPrice.getCurrency().getValue() + ", precision - " + estimatedPrice.getPrecision().getValue();
    }
}
