/*
 * Wraps a source flow so that each collect call feeds its values through a new
 * CachedValueCollector built from the caller's collector, the preferences key and the DataStore.
 * The kind number is not interpreted here. It only chooses which number is handed to
 * CachedValueCollector, and that class decides what the number means. The collection result
 * follows the suspend convention: COROUTINE_SUSPENDED is returned as is, and anything else becomes
 * Unit.
 */
package app.datastore;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class MappedFlow implements Flow {

    /**
     * Values 0 to 3 are passed through as they are; every other value, including a negative one,
     * reaches the default branch and is passed as 4, so kind 7 and kind -1 both build a collector
     * with 4.
     */
    public final int kind;
    public final Flow source;
    public final androidx.datastore.preferences.core.Preferences.Key scope;
    public final androidx.datastore.core.DataStore context;

    public MappedFlow(Flow source, androidx.datastore.preferences.core.Preferences.Key scope, androidx.datastore.core.DataStore context, int kind) {
        this.kind = kind;
        this.source = source;
        this.scope = scope;
        this.context = context;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        // The five branches differ only in that number, so a change to one branch has to be
        // repeated in all of them for them to stay alike.
        switch (kind) {
            case 0 -> {
                androidx.datastore.core.DataStore context = this.context;
                androidx.datastore.preferences.core.Preferences.Key scope = this.scope;
                CachedValueCollector cachedCollector = new CachedValueCollector(collector, scope, context, 0);
                Object result = source.collect(cachedCollector, continuation);

                // An identity comparison with COROUTINE_SUSPENDED tells a suspended collection
                // from a finished one; when it has finished, the source's own return value is
                // replaced by Unit.
                return result != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 1 -> {
                androidx.datastore.core.DataStore context = this.context;
                androidx.datastore.preferences.core.Preferences.Key scope = this.scope;
                CachedValueCollector cachedCollector = new CachedValueCollector(collector, scope, context, 1);
                Object result = source.collect(cachedCollector, continuation);

                return result != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 2 -> {
                androidx.datastore.core.DataStore context = this.context;
                androidx.datastore.preferences.core.Preferences.Key scope = this.scope;
                CachedValueCollector cachedCollector = new CachedValueCollector(collector, scope, context, 2);
                Object result = source.collect(cachedCollector, continuation);

                return result != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 3 -> {
                androidx.datastore.core.DataStore context = this.context;
                androidx.datastore.preferences.core.Preferences.Key scope = this.scope;
                CachedValueCollector cachedCollector = new CachedValueCollector(collector, scope, context, 3);
                Object result = source.collect(cachedCollector, continuation);

                return result != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            default -> {
                androidx.datastore.core.DataStore context = this.context;
                androidx.datastore.preferences.core.Preferences.Key scope = this.scope;
                CachedValueCollector cachedCollector = new CachedValueCollector(collector, scope, context, 4);
                Object result = source.collect(cachedCollector, continuation);

                return result != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
        }
    }
}
