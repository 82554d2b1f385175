/*
 * Holds helpers shared by the GAM ad classes. createAdRequest turns an ad unit into an Ad Manager
 * request, copying the request agent and the custom targeting pairs and skipping blank ones.
 * toEstimatedPrice reads the price straight from an AdValue. extractEstimatedPrice pulls the same
 * three values out of an arbitrary object by reflection and returns null when none is found or any
 * step fails.
 */
package app.ads.adapter;

import android.text.TextUtils;

import com.explorestack.protobuf.DoubleValue;
import com.explorestack.protobuf.StringValue;
import com.explorestack.protobuf.UInt32Value;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;

import io.bidmachine.protobuf.Waterfall;

import java.util.Map;

import reflection.ReflectionUtils;

public abstract class GamRequests {

    public static AdManagerAdRequest createAdRequest(Waterfall.Configuration.AdUnit adUnit) {
        AdManagerAdRequest.Builder builder = new AdManagerAdRequest.Builder();
        String requestAgent = adUnit.getRequestAgent();
        // An empty or null agent is left unset rather than sent as a blank value.
        if (!TextUtils.isEmpty(requestAgent)) {
            builder.setRequestAgent(requestAgent);
        }
        Map<String, String> customTargetingMap = adUnit.getCustomTargetingMap();
        for (Map.Entry<String, String> entry : customTargetingMap.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            // Pairs with an empty key or an empty value are dropped. For example, {"a":"1","b":""}
            // adds only a=1.
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                builder.addCustomTargeting(key, value);
            }
        }
        return builder.build();
    }

    public static Waterfall.Result.EstimatedPrice toEstimatedPrice(AdValue adValue) {
        // The value stays in micros and is only cast to double, so 1,500,000 micros is stored as
        // 1500000.0, not 1.5. The precision type is stored as an unsigned int.
        return Waterfall.Result.EstimatedPrice.newBuilder()
                .setValue(DoubleValue.newBuilder().setValue((double) adValue.getValueMicros()).build())
                .setCurrency(StringValue.newBuilder().setValue(adValue.getCurrencyCode()).build())
                .setPrecision(UInt32Value.newBuilder().setValue(adValue.getPrecisionType()).build())
                .build();
    }

    public static Waterfall.Result.EstimatedPrice extractEstimatedPrice(Object source, String[] path) {
        try {
            // Reads precision, currency and value fields reflectively from the object at the given path
            Object object = ReflectionUtils.resolvePath(source, path);
            if (object != null) {
                // Fields b, c and d are read as the precision, currency and value. A field of an
                // unexpected type throws ClassCastException, which the outer catch turns into a
                // null result.
                Integer precision = (Integer) ReflectionUtils.readField(object, object.getClass(), "b");
                String currency = (String) ReflectionUtils.readField(object, object.getClass(), "c");
                Number number = (Number) ReflectionUtils.readField(object, object.getClass(), "d");
                Double price;
                if (number != null) {
                    price = number.doubleValue();
                } else {
                    price = null;
                }
                // Only non-null parts are set. If all three are null the method returns null
                // rather than an empty price.
                if (precision != null || currency != null || price != null) {
                    Waterfall.Result.EstimatedPrice.Builder estimatedPriceBuilder = Waterfall.Result.EstimatedPrice.newBuilder();
                    if (price != null) {
                        estimatedPriceBuilder.setValue(DoubleValue.newBuilder().setValue(price.doubleValue()).build());
                    }
                    if (currency != null) {
                        estimatedPriceBuilder.setCurrency(StringValue.newBuilder().setValue(currency).build());
                    }
                    if (precision != null) {
                        estimatedPriceBuilder.setPrecision(UInt32Value.newBuilder().setValue(precision.intValue()).build());
                    }
                    return estimatedPriceBuilder.build();
                }
            }
        } catch (Throwable th) {
        }
        return null;
    }
}
