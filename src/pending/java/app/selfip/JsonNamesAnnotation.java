/*
 * Implements the JsonNames annotation interface as a plain object holding a names array. Equality
 * and hashing go by the array's content and order, so instances made from {"a","b"} are equal to
 * each other but differ from one made from {"b","a"}.
 */
package app.selfip;

import java.lang.annotation.Annotation;
import java.util.Arrays;

import app.util.CommonUtils;
import app.json.JsonNames;

public final class JsonNamesAnnotation implements JsonNames {
    public final String[] names;

    public JsonNamesAnnotation(String[] strArr) {
        this.names = strArr;
    }

    @Override
    public final Class<? extends Annotation> annotationType() {
        return JsonNames.class;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof JsonNames)) {
            return false;
        }
        return Arrays.equals(this.names, ((JsonNamesAnnotation) obj).names);
    }

    @Override
    public final int hashCode() {
        // Derived only from the array content, so equal name arrays give equal hashes, as equals
        // requires.
        return Arrays.hashCode(this.names) ^ 0x17afccb8;
    }

    @Override
    public final String toString() {
        // Renders in annotation syntax, for example names [a, b] give
        // "@kotlinx.serialization.json.JsonNames(names=[a, b])".
        return CommonUtils.concat("@kotlinx.serialization.json.JsonNames(names=", Arrays.toString(this.names), ")");
    }
}
