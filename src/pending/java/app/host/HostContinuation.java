/*
 * Resumes a suspended LitDao.queryLits call. invokeSuspend stores the incoming result, sets the
 * sign bit of label, and calls queryLits again with this continuation and the same host.
 */
package app.host;

import continuation.ContinuationBase;

public final class HostContinuation extends ContinuationBase {
    public Object result;
    public int label;
    public final LitDao host;

    public HostContinuation(final LitDao host, final ContinuationBase continuation) {
        super(continuation);
        this.host = host;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return LitDao.queryLits(host, 0, 0, null, this);
    }
}
