/*
 * Wraps a source flow so that each collect call routes its values through a collector built by
 * expiringValueCollector from the caller's collector, the preferences key, the nullable Integer
 * threshold and the DataStore. A new wrapping collector is made for every collection, so separate
 * collections do not share one.
 */
package app.datastore;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class FilteredFlow implements Flow {

    public final Flow source;
    public final androidx.datastore.preferences.core.Preferences.Key scope;
    public final Integer threshold;
    public final androidx.datastore.core.DataStore context;

    public FilteredFlow(Flow source, androidx.datastore.preferences.core.Preferences.Key scope, Integer threshold, androidx.datastore.core.DataStore context) {
        this.source = source;
        this.scope = scope;
        this.threshold = threshold;
        this.context = context;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        androidx.datastore.core.DataStore context = this.context;
        androidx.datastore.preferences.core.Preferences.Key scope = this.scope;
        Integer threshold = this.threshold;
        FlowCollector scopedCollector = ScopedFlowCollectorKt.expiringValueCollector(collector, scope, threshold, context);
        Object result = source.collect(scopedCollector, continuation);

        // COROUTINE_SUSPENDED is passed up unchanged so that the caller suspends too; any other
        // finished result becomes Unit.
        if (result == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }

        return Unit.INSTANCE;
    }
}
