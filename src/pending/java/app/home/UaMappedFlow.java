/*
 * Wraps an upstream Flow, so collecting it feeds each value through a d_2 collector built around
 * the downstream collector. The kind value picks which integer code that collector receives.
 * collect passes on the result of upstream collection.
 */
package app.home;

import com.appodeal.ads.services.ua.d_2;

import app.coroutines.CoroutineSingletons;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class UaMappedFlow implements Flow {
    public final int kind;
    public final Flow upstream;

    public UaMappedFlow(Flow upstream2, int kind) {
        this.kind = kind;
        this.upstream = upstream2;
    }

    @Override
    public final Object collect(FlowCollector $this$collect, Continuation $completion) {
        // Kind 0 passes 5, kind 1 passes 6 and any other kind passes 9; what those codes select
        // lies in d_2.
        switch (kind) {
            case 0:
                d_2 dispatchingCollector = new d_2($this$collect, 5);
                Object collect = this.upstream.collect(dispatchingCollector, $completion);
                // A suspension marker is returned as is, so the caller suspends along with
                // upstream. Any finished result becomes Unit.
                if (collect == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect;
                }
                return Unit.INSTANCE;
            case 1:
                d_2 dispatchingCollector2 = new d_2($this$collect, 6);
                Object collect2 = this.upstream.collect(dispatchingCollector2, $completion);
                if (collect2 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect2;
                }
                return Unit.INSTANCE;
            default:
                d_2 dispatchingCollector3 = new d_2($this$collect, 9);
                Object collect3 = this.upstream.collect(dispatchingCollector3, $completion);
                if (collect3 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect3;
                }
                return Unit.INSTANCE;
        }
    }
}
