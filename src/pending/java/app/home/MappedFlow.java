/*
 * Turns a ReadonlyStateFlow into a Flow. Collecting it routes every upstream value through a
 * MappingFlowCollector built around the downstream collector and the EventSink transform. The kind
 * value is passed on to that collector unchanged. collect itself only starts upstream collection
 * and reports how it ended.
 */
package app.home;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import app.flow.ReadonlyStateFlow;

import app.coroutines.CoroutineSingletons;

public final class MappedFlow implements Flow {
    public final int kind;
    public final ReadonlyStateFlow upstream;
    public final EventSink transform;

    public MappedFlow(ReadonlyStateFlow upstream2, EventSink transform2, int kind) {
        this.kind = kind;
        this.upstream = upstream2;
        this.transform = transform2;
    }

    @Override
    public final Object collect(FlowCollector $this$collect, Continuation $completion) {
        switch (kind) {
            case 0:
                MappingFlowCollector mappingFlowCollector = new MappingFlowCollector($this$collect, this.transform, 0);
                Object collect = this.upstream.collect(mappingFlowCollector, $completion);
                // The suspension marker is returned as is, so the caller suspends too. Any other
                // result means upstream finished, and collect returns Unit.
                if (collect == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect;
                }
                return Unit.INSTANCE;
            default:
                MappingFlowCollector mappingFlowCollector2 = new MappingFlowCollector($this$collect, this.transform, 1);
                Object collect2 = this.upstream.collect(mappingFlowCollector2, $completion);
                if (collect2 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect2;
                }
                return Unit.INSTANCE;
        }
    }
}
