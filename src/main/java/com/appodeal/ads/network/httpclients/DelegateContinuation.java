/*
 * Resumption frame that re-enters delegate.execute with itself as continuation. A
 * COROUTINE_SUSPENDED return is passed through unchanged, and any other value is wrapped in a new
 * Result.
 */
package com.appodeal.ads.network.httpclients;

import app.work.query.QueryExecutor;

import ep.a_2;

import fp.c_2;

import app.util.types.Result;

public final class DelegateContinuation extends c_2 {

    public final QueryExecutor delegate;
    public Object result;
    public int label;
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        final Object value = this.delegate.execute(null, this);
        // The suspension marker must go back unwrapped. Wrapped in Result, it would reach the
        // caller as an ordinary value.
        if (value == a_2.COROUTINE_SUSPENDED) {
            return value;
        }
        return new Result(value);
    }

    public DelegateContinuation(final QueryExecutor delegate, final c_2 continuation) {
        super(continuation);
        this.delegate = delegate;
    }
}
