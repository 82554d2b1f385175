/*
 * Continuation state for a suspended static EventSink.process call. On resume it records the
 * result, sets the top bit of state, and calls process again with the stored sink and itself.
 */
package app.home;

public final class ProcessSuspendState extends fp.ContinuationImpl {

    public Object result;
    public int state;
    public final EventSink eventSink;

    public ProcessSuspendState(EventSink eventSink, fp.ContinuationImpl completion) {
        super(completion);
        this.eventSink = eventSink;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Mark as resumed and re-enter the suspending call.
        state |= Integer.MIN_VALUE;
        return EventSink.process(eventSink, this);
    }
}
