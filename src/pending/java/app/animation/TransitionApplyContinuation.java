/*
 * Keeps the state that a resumed owner.x call reads back from this object: a ViewTransition, a
 * Visibility, start and end Runnables, and a View.
 */
package app.animation;

import android.view.View;

import ad.display.Visibility;

import coroutines.ContinuationBase;

import io.sentry.g3_2;

/**
 * Continuation state for the suspending {@code g3_2.x} call.
 */
public final class TransitionApplyContinuation extends ContinuationBase {
    public Object result;
    public int label;
    public ViewTransition viewTransition;
    public Visibility transition;
    public Runnable startAction;
    public Runnable endAction;
    public View view;
    public final g3_2 owner;

    public TransitionApplyContinuation(g3_2 owner,
                           ContinuationBase completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        // Every argument except the last is null or false, so this object and its fields are all
        // the call receives from here.
        return owner.x(null, null,
                false, null, null, this);
    }
}
