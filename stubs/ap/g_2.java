// Stands in for kotlin-stdlib's MapBuilder under its renamed name (buildMap's builder): entries are
// put in order and b() builds the read-only map.
package ap;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class g_2 extends LinkedHashMap<Object, Object> {
    public Map<Object, Object> b() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(this));
    }
}
