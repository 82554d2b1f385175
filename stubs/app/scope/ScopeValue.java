// The entry of the class-keyed map that app/scope/EmptyScopeMap grows (the first commit lacks it):
// one key and value before the rest of the map; a later value for a key hides an earlier one.
package app.scope;

import kotlin.reflect.KClass;
import scopemap.ScopeBase;

public final class ScopeValue extends ScopeBase {
    private final KClass key;
    private final Object value;
    private final ScopeBase rest;

    public ScopeValue(KClass key, Object value, ScopeBase rest) {
        this.key = key;
        this.value = value;
        this.rest = rest;
    }

    @Override
    public Object findValue(KClass key) {
        return this.key.equals(key) ? value : rest.findValue(key);
    }

    @Override
    public ScopeBase withValue(KClass key, Object value) {
        return value == null ? this : new ScopeValue(key, value, this);
    }
}
