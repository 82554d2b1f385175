/*
 * Wraps a shared flow of timeline events created with the arguments 0 and 16 and a DROP_OLDEST
 * overflow policy, offering a suspending and a non-suspending emit.
 */
package app.timeline;

import channels.BufferOverflow;

import flows.SharedFlowSink;
import flows.StateFlowKt;

import intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class EventChannel {
    public final SharedFlowSink channel = StateFlowKt.createFlow(0, 16, BufferOverflow.DROP_OLDEST, 1);

    public final Object emitSuspend(TimelineEvent event, Continuation continuation) {
        Object emit = this.channel.emit(event, continuation);
        // The suspension marker must go back unchanged so the caller's coroutine can be resumed
        // later; any other result is replaced by Unit.
        if (emit == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return emit;
        }
        return Unit.INSTANCE;
    }

    public final void tryEmit(TimelineEvent event) {
        this.channel.tryEmit(event);
    }
}
