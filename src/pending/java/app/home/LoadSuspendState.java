/*
 * Continuation state for a suspended static EventSink.load call. Resuming saves the result, sets
 * the sign bit of state, and calls load again with the same sink, two nulls and itself.
 */
package app.home;

public final class LoadSuspendState extends fp.ContinuationImpl {

    public Object result;
    public int state;
    public final EventSink eventSink;

    public LoadSuspendState(EventSink eventSink, fp.ContinuationImpl completion) {
        super(completion);
        this.eventSink = eventSink;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Mark as resumed and re-enter the suspending call.
        state |= Integer.MIN_VALUE;
        return EventSink.load(eventSink, null, null, this);
    }
}
