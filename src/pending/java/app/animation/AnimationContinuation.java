/*
 * Carries the saved state for resuming the owner's i call with this object: a Visibility, a View
 * and a ViewTransition, plus a step label.
 */
package app.animation;

import android.view.View;

import ad.display.Visibility;

import coroutines.ContinuationBase;

import io.sentry.g3_2;

/**
 * Continuation state for the suspending {@code g3_2.i} call.
 */
public final class AnimationContinuation extends ContinuationBase {
    public Object result;
    public int label;
    public Visibility transition;
    public View view;
    public ViewTransition viewTransition;
    public final g3_2 owner;

    public AnimationContinuation(g3_2 owner,
                          ContinuationBase completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing in Integer.MIN_VALUE sets only the sign bit, leaving the low bits of label as
        // they were.
        label |= Integer.MIN_VALUE;
        return owner.i(null, null,
                null, false, this);
    }
}
