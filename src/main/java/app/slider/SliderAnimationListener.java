/*
 * Forwards each ValueAnimator frame update to a SliderView through one of two static SliderView
 * methods. The method is picked by an integer fixed at construction.
 */
package app.slider;

import android.animation.ValueAnimator;

import com.yandex.div.internal.widget.slider.SliderView;

public final class SliderAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    // Selects which SliderView animation callback receives the update.
    public final int mode;
    public final SliderView sliderView;

    public SliderAnimationListener(SliderView sliderView, int i) {
        this.mode = i;
        this.sliderView = sliderView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator it) {
        // Mode 0 goes to SliderView.a; every other value, negatives included, goes to
        // SliderView.b.
        switch (this.mode) {
            case 0:
                SliderView.a(this.sliderView, it);
                return;
            default:
                SliderView.b(this.sliderView, it);
                return;
        }
    }
}
