/*
 * The empty scope map: lookups always return null, and adding a value starts a chain of ScopeValue
 * nodes with this empty map at its tail.
 */
package app.scope;

import kotlin.reflect.KClass;

import scopemap.ScopeBase;

public final class EmptyScopeMap extends ScopeBase {
    public static final EmptyScopeMap EMPTY = new EmptyScopeMap();

    @Override
    public final Object findValue(KClass key) {
        return null;
    }

    @Override
    public final ScopeBase withValue(KClass key, Object value) {
        // Null values are never stored, so adding null returns this same empty map.
        if (value == null) {
            return this;
        }
        return new ScopeValue(key, value, this);
    }

    @Override
    public final String toString() {
        return "{}";
    }
}
