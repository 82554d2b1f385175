/*
 * Resume state for RewardTextBuilder.buildRewardText, holding a context, an ApiResult request and
 * a retry flag alongside the result and label.
 */
package app.vpn.startup;

import android.content.Context;

import fp.ContinuationImpl;

import ads.util.ApiResult;

public final class ConnectContinuation extends fp.ContinuationImpl {
    public final RewardTextBuilder owner;
    public Context context;
    public ApiResult request;
    public boolean isRetry;
    public Object result;
    public int label;

    public ConnectContinuation(RewardTextBuilder owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Re-enters the owner given at construction, passing null, null, false and this object.
        return this.owner.buildRewardText(null, null, false, this);
    }
}
