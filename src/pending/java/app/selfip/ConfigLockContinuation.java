/*
 * Holds the saved state of a suspended SelfIpFetcher.fetchSelfIp call, namely a config, a flags
 * word and the resume result, between suspensions.
 */
package app.selfip;

import app.logging.Logger2;
import fp.ContinuationImpl;

public final class ConfigLockContinuation extends ContinuationImpl {
    public Logger2 config;
    public int flags;
    public final SelfIpFetcher owner;
    public Object result;

    public ConfigLockContinuation(SelfIpFetcher selfIpFetcher, ContinuationImpl continuation) {
        super(continuation);
        this.owner = selfIpFetcher;
    }

    /**
     * Stores the resume value, sets the sign bit of flags and re-enters fetchSelfIp with null as
     * its first argument and this object carrying the state.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.flags |= Integer.MIN_VALUE;
        return this.owner.fetchSelfIp(null, this);
    }
}
