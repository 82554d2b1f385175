/*
 * Holds the saved state of a suspended SelfIpFetcher.fetchGeoIp call: a ys.c_2 value, a flags word
 * and the resume result.
 */
package app.selfip;

import fp.ContinuationImpl;

public final class ValueLockContinuation extends ContinuationImpl {
    public int flags;
    public final SelfIpFetcher owner;
    public Object result;
    public ys.c_2 value;

    public ValueLockContinuation(SelfIpFetcher selfIpFetcher, ContinuationImpl continuation) {
        super(continuation);
        this.owner = selfIpFetcher;
    }

    /**
     * Saves the resume value, sets the sign bit of flags, then re-enters fetchGeoIp with this
     * object so it can pick up the saved state.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.flags |= Integer.MIN_VALUE;
        return this.owner.fetchGeoIp(this);
    }
}
