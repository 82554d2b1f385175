/*
 * Holds the state of a suspended SelfIpFetcher.getClient call across suspensions: the Mutex,
 * whether it was acquired, an index, a flags word and the resume result.
 */
package app.selfip;

import fp.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

public final class MutexLockContinuation extends ContinuationImpl {
    public boolean acquired;
    public int flags;
    public int index;
    public Mutex mutex;
    public final SelfIpFetcher owner;
    public Object result;

    public MutexLockContinuation(SelfIpFetcher selfIpFetcher, ContinuationImpl continuation) {
        super(continuation);
        this.owner = selfIpFetcher;
    }

    /**
     * Saves the resume value, sets the sign bit of flags and calls getClient again with false and
     * this object, which carries the saved state.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.flags |= Integer.MIN_VALUE;
        return this.owner.getClient(false, this);
    }
}
