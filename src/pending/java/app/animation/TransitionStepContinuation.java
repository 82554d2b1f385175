/*
 * Stores what a resumed owner.j call needs: the View, ViewTransition and Visibility, the start and
 * end Runnables, and a reverse flag, plus the step label.
 */
package app.animation;

import android.view.View;

import ad.display.Visibility;

import coroutines.ContinuationBase;

import io.sentry.g3_2;

/**
 * Continuation state for the suspending {@code g3_2.j} call.
 */
public final class TransitionStepContinuation extends ContinuationBase {
    public Object result;
    public int label;
    public Runnable endAction;
    public Runnable startAction;
    public View view;
    public ViewTransition viewTransition;
    public Visibility transition;
    public final g3_2 owner;

    /**
     * Defaults to false and is never passed to j from here, since the resume call hands over false
     * for both booleans.
     */
    public boolean reverse;

    public TransitionStepContinuation(g3_2 owner,
                               ContinuationBase completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return owner.j(null, null,
                false, false, null, null, this);
    }
}
