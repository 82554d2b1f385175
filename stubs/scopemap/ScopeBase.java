// An immutable map keyed by class (a library's scope or attributes map, under its renamed name),
// which app/scope/EmptyScopeMap starts: a value by key, and a map with one more value.
package scopemap;

import kotlin.reflect.KClass;

public abstract class ScopeBase {
    public abstract Object findValue(KClass key);

    public abstract ScopeBase withValue(KClass key, Object value);
}
