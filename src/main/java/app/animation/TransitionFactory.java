package app.animation;

import android.view.View;

import ad.display.Visibility;

/**
 * Creates the transitions used to show and hide views.
 */
public interface TransitionFactory {
    /**
     * Both take the same view and visibility; one builds the entering transition, the other the
     * exiting one.
     */
    Transition createEnter(View view, Visibility visibility);
    Transition createExit(View view, Visibility visibility);
}
