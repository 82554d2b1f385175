/*
 * Kotlin suspend-function state for the session-update worker: label holds the resume point and
 * result the value passed on resumption, and each resume calls back into doWork with this object.
 */
package app.vpn.session;

import com.vv.vpn.util.Workers$UpdateConnectionSessionWorker;

import coroutines.ContinuationBase;

public final class UpdateSessionContinuation extends ContinuationBase {
    public final Workers$UpdateConnectionSessionWorker worker;
    /**
     * Resume point read by doWork; its sign bit marks a resumed call.
     */
    public int label;
    public Object result;

    public UpdateSessionContinuation(Workers$UpdateConnectionSessionWorker workers$UpdateConnectionSessionWorker, ContinuationBase continuationBase) {
        super(continuationBase);
        this.worker = workers$UpdateConnectionSessionWorker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stored before re-entry so doWork can read the value produced by the suspended step.
        this.result = obj;
        // Flags the call as a resumption so doWork continues from its saved state.
        this.label |= Integer.MIN_VALUE;
        return this.worker.doWork(this);
    }
}
