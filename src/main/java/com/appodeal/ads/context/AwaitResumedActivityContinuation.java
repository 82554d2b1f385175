/*
 * Resumption frame for ContextManager.awaitResumedActivity. On resume it stores the incoming
 * value, sets the sign bit of label and calls owner.awaitResumedActivity again with itself.
 */
package com.appodeal.ads.context;

import kotlin.coroutines.Continuation;

import fp.c_2;

public final class AwaitResumedActivityContinuation extends c_2 {

    /**
     * Fixed at construction. The separate manager field is not written in this class.
     */
    public final ContextManager owner;
    public ContextManager manager;
    public Object result;
    public int label;
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.awaitResumedActivity(this);
    }

    public AwaitResumedActivityContinuation(final ContextManager owner, final Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }
}
