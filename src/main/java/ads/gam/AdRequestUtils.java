/*
 * Turns waterfall ad-unit settings into Google Ad Manager requests and turns paid-event or
 * reflected price data into the waterfall's estimated-price message. buildRequest is called by the
 * banner, interstitial and rewarded ads right before they load. toEstimatedPrice reads a public
 * AdValue, while extractEstimatedPrice reaches into an arbitrary object graph by reflection. The
 * class holds no state, so all three helpers can be called in any order.
 */
package ads.gam;

import android.text.TextUtils;

import com.explorestack.protobuf.DoubleValue;
import com.explorestack.protobuf.StringValue;
import com.explorestack.protobuf.UInt32Value;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;

import io.bidmachine.protobuf.Waterfall;

import java.util.Map;

import reflection.ReflectionUtils;

public abstract class AdRequestUtils {
    /**
     * Empty or null request agents are left off the builder, and each targeting pair is added only
     * when both key and value are non-empty, so a map of {"a":"1","b":""} yields one targeting
     * entry.
     */
    public static AdManagerAdRequest buildRequest(Waterfall.Configuration.AdUnit adUnit) {
        AdManagerAdRequest.Builder builder = new AdManagerAdRequest.Builder();
        String requestAgent = adUnit.getRequestAgent();
        if (!TextUtils.isEmpty(requestAgent)) {
            builder.setRequestAgent(requestAgent);
        }
        for (Map.Entry<String, String> entry : adUnit.getCustomTargetingMap().entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            if (!(TextUtils.isEmpty(key) || TextUtils.isEmpty(value))) {
                builder.addCustomTargeting(key, value);
            }
        }
        return builder.build();
    }

    /**
     * The value field receives getValueMicros as reported, with no division into whole currency
     * units, and the precision type integer is copied unchanged into the UInt32 wrapper.
     */
    public static Waterfall.Result.EstimatedPrice toEstimatedPrice(AdValue adValue) {
        return Waterfall.Result.EstimatedPrice.newBuilder().setValue(DoubleValue.newBuilder().setValue(adValue.getValueMicros()).build()).setCurrency(StringValue.newBuilder().setValue(adValue.getCurrencyCode()).build()).setPrecision(UInt32Value.newBuilder().setValue(adValue.getPrecisionType()).build()).build();
    }

    /**
     * Walks path from obj, then reads fields b, c and d of the object reached as precision,
     * currency and amount; returns null when the path resolves to null, when all three are null,
     * or when any reflection or cast step throws.
     */
    public static Waterfall.Result.EstimatedPrice extractEstimatedPrice(Object obj, String[] path) {
        try {
            Object target = ReflectionUtils.resolvePath(obj, path);
            if (target != null) {
                Integer precision = (Integer) ReflectionUtils.readField(target, target.getClass(), "b");
                String currency = (String) ReflectionUtils.readField(target, target.getClass(), "c");
                Number number = (Number) ReflectionUtils.readField(target, target.getClass(), "d");
                Double value = number != null ? Double.valueOf(number.doubleValue()) : null;
                // Each present field is set on its own, so an object with only c set yields a
                // price carrying just the currency.
                if (precision != null || currency != null || value != null) {
                    Waterfall.Result.EstimatedPrice.Builder newBuilder = Waterfall.Result.EstimatedPrice.newBuilder();
                    if (value != null) {
                        newBuilder.setValue(DoubleValue.newBuilder().setValue(value.doubleValue()).build());
                    }
                    if (currency != null) {
                        newBuilder.setCurrency(StringValue.newBuilder().setValue(currency).build());
                    }
                    if (precision != null) {
                        newBuilder.setPrecision(UInt32Value.newBuilder().setValue(precision.intValue()).build());
                    }
                    return newBuilder.build();
                }
            }
        } catch (Throwable ignored) {
        }
        return null;
    }
}
