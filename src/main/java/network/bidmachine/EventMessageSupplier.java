/*
 * Builds a log message for an ad's paid or loaded event. The text is assembled only when get is
 * called, not at construction.
 */
package network.bidmachine;

import io.bidmachine.protobuf.Waterfall;

public final class EventMessageSupplier implements functions.Supplier<String> {

    public final int kind;
    public final InternalAd ad;
    public final Waterfall.Result.EstimatedPrice price;

    public EventMessageSupplier(InternalAd internalAd, Waterfall.Result.EstimatedPrice estimatedPrice, int kind) {
        this.kind = kind;
        this.ad = internalAd;
        this.price = estimatedPrice;
    }

    @Override
    public final String get() {
        // Kind 0 gives "onPaidEvent (unit, price)". Any other kind gives "onAdLoaded (unit,
        // price)". Both use the AdDescriptions formats, and a null price shows as null.
        switch (kind) {
            case 0:
                return app.util.CommonUtils.INSTANCE.concatFive("onPaidEvent (", AdDescriptions.describeAdUnit(ad.adUnit), ", ", AdDescriptions.describePrice(price), ")");
            default:
                return app.util.CommonUtils.INSTANCE.concatFive("onAdLoaded (", AdDescriptions.describeAdUnit(ad.adUnit), ", ", AdDescriptions.describePrice(price), ")");
        }
    }
}
