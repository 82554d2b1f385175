package app.datastore;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Flow that wraps each collector in a ScopedFlowCollector built from the stored scope, threshold
 * and context. Threshold is an Integer, so null passes straight through.
 */
public final class FilteredFlow implements Flow {

    public final Flow source;
    public final b5.e_2 scope;
    public final Integer threshold;
    public final w4.AppodealProviderService context;

    public FilteredFlow(Flow source, b5.e_2 scope, Integer threshold, w4.AppodealProviderService context) {
        this.source = source;
        this.scope = scope;
        this.threshold = threshold;
        this.context = context;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        w4.AppodealProviderService context = this.context;
        b5.e_2 scope = this.scope;
        Integer threshold = this.threshold;
        ScopedFlowCollector scopedCollector = new ScopedFlowCollector(collector, scope, threshold, context, 0);
        Object result = source.collect(scopedCollector, continuation);

        // The suspension marker goes back unchanged so the caller waits. Any other completion
        // value is replaced by Unit.
        if (result == ep.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }

        return Unit.INSTANCE;
    }
}
