/*
 * Hides (kind 0) or shows (kind 1) an ad view; any other kind runs one tick of a progress view's
 * countdown. Each tick reposts itself about every 16 ms until elapsed reaches duration, then fires
 * the view's finish listener.
 */
package app.ads;

import android.os.SystemClock;

import element.AdElement;

import progress.ProgressListener;
import progress.ProgressTimer;
import progress.ProgressView;

import ui.AdView;
import ui.UiDispatcher;

// Hides (kind 0) or shows (kind 1) an ad view; any other kind advances a progress view's countdown.
public final class ProgressRunnable implements control.DispatchTask {

    public final int kind;
    public final Object target;

    public ProgressRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onRun() {

        switch (kind) {

            case 0:
                ((AdElement) (AdView) this.target).setVisible(false);
                return;

            case 1:
                ((AdElement) (AdView) this.target).setVisible(true);
                return;

            default:
                final ProgressView progressView = (ProgressView) this.target;
                final ProgressTimer timer = progressView.timer;
                // With autoPause off, the view counts as visible whether or not it is shown.
                final boolean visible = !progressView.autoPause || progressView.isShown();
                long now;
                long overshoot;

                if (visible) {
                    if (timer.running) {
                        now = SystemClock.elapsedRealtime();
                        // Example: lastTick 1000 and now 1016 add 16 to elapsed, but the cap holds
                        // it at duration, so elapsed 4990 of 5000 becomes 5000, not 5006.
                        overshoot = now - timer.lastTick;
                        timer.elapsed = Math.min(timer.duration, timer.elapsed + overshoot);
                        timer.lastTick = now;
                    }
                } else {
                    // While hidden only lastTick moves, so time spent hidden is never added to
                    // elapsed.
                    timer.lastTick = SystemClock.elapsedRealtime();
                }
                long totalMillis = timer.duration;
                long currentMillis = timer.elapsed;

                final int visibleFlag = visible ? 1 : 0;
                if (visibleFlag != 0) {
                    // Example: elapsed 2500 of duration 10000 gives percent 25 and ceil(7.5) = 8
                    // seconds left; a duration of 0 gives a non-finite percent here rather than an
                    // exception.
                    final float percent = ((currentMillis * 100.0F) / totalMillis);
                    final double numberOfSeconds = (totalMillis - currentMillis) / 1000.0;
                    final int i = (int) Math.ceil(numberOfSeconds);

                    if (percent >= 0.0F || percent <= 100.0F) {
                        progressView.percent = percent;
                    }
                    progressView.secondsLeft = i;
                    progressView.postInvalidate();
                }
                // If the timer is not running, elapsed stays the same and the tick keeps reposting
                // until something else advances it.
                if (timer.elapsed >= timer.duration) {
                    // compareAndSet lets the listener fire at most once per view, even if further
                    // ticks reach this point.
                    if (progressView.finished.compareAndSet(false, true)) {
                        ProgressListener listener = progressView.listener;
                        if (listener != null) {
                            listener.onFinished();
                        }
                    }
                } else {
                    // Tick again in about one frame.
                    UiDispatcher.postDelayed(this, 16L);
                }
        }
    }
}
