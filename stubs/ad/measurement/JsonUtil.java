// Stands in for an ad-measurement SDK's renamed JSON helper (not served): two objects are equal when
// both are null or their texts are equal.
package ad.measurement;

import org.json.JSONObject;

public final class JsonUtil {
    public static boolean isEqual(final JSONObject a, final JSONObject b) {
        if (a == null || b == null) return a == b;
        return a.toString().equals(b.toString());
    }
}
