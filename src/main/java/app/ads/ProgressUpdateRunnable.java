/*
 * Forwards one progress snapshot, made of total and current milliseconds plus a percent, to a
 * target cast to control.Progress when the task runs.
 */
package app.ads;

public final class ProgressUpdateRunnable implements app.dispatch.EventTask {

    public final Object adView;
    public final long currentMillis;
    public final long totalMillis;
    public final float percent;

    /**
     * The parameters take total before current, and update receives them in that same order.
     */
    public ProgressUpdateRunnable(Object adView, long totalMillis, long currentMillis, float percent) {
        this.adView = adView;
        this.currentMillis = currentMillis;
        this.totalMillis = totalMillis;
        this.percent = percent;
    }

    @Override
    public final void onRun() {
        ((control.Progress) this.adView).update(this.totalMillis, this.currentMillis, this.percent);
    }
}
