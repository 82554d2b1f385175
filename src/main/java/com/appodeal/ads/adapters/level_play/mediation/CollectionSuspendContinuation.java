/*
 * Resumption frame for LevelPlayMediation.processCollection: on resume it stores the incoming
 * value, marks label and calls processCollection again with itself as the continuation.
 */
package com.appodeal.ads.adapters.level_play.mediation;

import java.util.Collection;
import java.util.Iterator;

import fp.c_2;

import kotlin.coroutines.Continuation;

public final class CollectionSuspendContinuation extends c_2 {

    public MediationSource source;
    public Collection collection;
    public Iterator iterator;
    public Object result;
    public int label;
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR with Integer.MIN_VALUE sets only the sign bit, so the lower bits of label are kept as
        // they were.
        this.label |= Integer.MIN_VALUE;
        return LevelPlayMediation.processCollection(null, null, this);
    }

    public CollectionSuspendContinuation(Continuation completion)
    {
        super(completion);
    }
}
