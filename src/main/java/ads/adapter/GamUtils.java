/*
 * Static helpers for the Ad Manager adapters: building an ad request from an ad unit's
 * configuration, and turning SDK price data into Waterfall estimated-price messages, either from a
 * delivered AdValue or by reading fields from a loaded ad object through reflection.
 */
package ads.adapter;

import android.text.TextUtils;

import com.explorestack.protobuf.DoubleValue;
import com.explorestack.protobuf.StringValue;
import com.explorestack.protobuf.UInt32Value;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;

import io.bidmachine.protobuf.Waterfall;

import java.util.Map;

import reflection.ReflectionUtils;

public abstract class GamUtils {

    public static AdManagerAdRequest buildRequest(Waterfall.Configuration.AdUnit adUnit) {
        AdManagerAdRequest.Builder builder = new AdManagerAdRequest.Builder();
        String requestAgent = adUnit.getRequestAgent();
        // A null or empty agent leaves the builder's default untouched.
        if (!TextUtils.isEmpty(requestAgent)) {
            builder.setRequestAgent(requestAgent);
        }
        // Pairs with an empty key or value are skipped: targeting {tier=gold, slot=""} adds only
        // tier=gold.
        for (Map.Entry<String, String> entry : adUnit.getCustomTargetingMap().entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                builder.addCustomTargeting(key, value);
            }
        }
        return builder.build();
    }

    public static Waterfall.Result.EstimatedPrice toEstimatedPrice(AdValue adValue) {
        // Micros are copied as a double without scaling, and the precision type goes into a UInt32
        // wrapper: 250000 micros in EUR with precision type 2 becomes value 250000.0, currency
        // EUR, precision 2.
        return Waterfall.Result.EstimatedPrice.newBuilder()
                .setValue(DoubleValue.newBuilder().setValue(adValue.getValueMicros()).build())
                .setCurrency(StringValue.newBuilder().setValue(adValue.getCurrencyCode()).build())
                .setPrecision(UInt32Value.newBuilder().setValue(adValue.getPrecisionType()).build())
                .build();
    }

    // Follows the field chain into the ad object and reads its price fields via reflection;
    // returns null when nothing could be read.
    public static Waterfall.Result.EstimatedPrice extractEstimatedPrice(Object adObject, String[] fieldChain) {
        try {
            Object ep = ReflectionUtils.resolvePath(adObject, fieldChain);
            if (ep != null) {
                // The resolved object's fields b, c and d are read as precision, currency and
                // value; a field of another type throws on the cast, and the method returns null.
                Integer precision = (Integer) ReflectionUtils.readField(ep, ep.getClass(), "b");
                String currency = (String) ReflectionUtils.readField(ep, ep.getClass(), "c");
                Number valueNumber = (Number) ReflectionUtils.readField(ep, ep.getClass(), "d");
                Double value = null;
                if (valueNumber != null) {
                    // Any Number is widened, so a Long 3 becomes 3.0.
                    value = valueNumber.doubleValue();
                }
                // Only when all three are null does it fall through to null; otherwise just the
                // non-null parts are set, so a price may carry only a currency.
                if (precision != null || currency != null || value != null) {
                    Waterfall.Result.EstimatedPrice.Builder builder =
                            Waterfall.Result.EstimatedPrice.newBuilder();
                    if (value != null) {
                        builder.setValue(DoubleValue.newBuilder().setValue(value).build());
                    }
                    if (currency != null) {
                        builder.setCurrency(StringValue.newBuilder().setValue(currency).build());
                    }
                    if (precision != null) {
                        builder.setPrecision(UInt32Value.newBuilder().setValue(precision).build());
                    }
                    return builder.build();
                }
            }
        } catch (Throwable ignored) {
        }
        return null;
    }
}
