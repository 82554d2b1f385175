/*
 * Spins a ProgressBar by running a loaded animation resource: startSpinning loads and starts it
 * only while no animation is held, so repeated calls do not restart it, and stopSpinning clears it
 * and drops the reference so the next start loads it afresh.
 */
package com.cytabex.vpntube.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;

public class CircleProgressBar extends ProgressBar {
    private volatile Animation spinnerAnimation;

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startSpinning() {
        if (spinnerAnimation == null) {
            spinnerAnimation = AnimationUtils.loadAnimation(getContext(), com.cytabex.vpntube.R.anim.old_spinner);
            startAnimation(spinnerAnimation);
        }
    }

    public void stopSpinning() {
        clearAnimation();
        spinnerAnimation = null;
    }
}
