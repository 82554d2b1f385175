/*
 * Starts an animated hide or show of an ad view through AdManager.animate. It passes whether a
 * delay was given and a ProgressRunnable of matching kind, 0 to set the view invisible and 1 to
 * set it visible.
 */
package app.ads;

import ui.AdView;

// Hides (kind 0) or shows (any other kind) an ad view through its AdManager.
public final class ChangeVisibilityRunnable implements control.DispatchTask {

    public final int kind;
    public final Object target;
    public final AdManager manager;
    public final Integer delay;

    public ChangeVisibilityRunnable(Object view, AdManager adGroup, Integer num, int kind) {
        this.kind = kind;
        this.target = view;
        this.manager = adGroup;
        this.delay = num;
    }

    @Override
    public final void onRun() {

        switch (kind) {

            case 0:
                AdView adView = (AdView) this.target;
                // Only whether delay is null is passed on; its numeric value is not read here.
                boolean z = delay != null;
                ProgressRunnable runnable = new ProgressRunnable(adView, 0);
                AdManager adGroup = this.manager;
                AdManager.animate(adGroup, adView, false, z, runnable);
                return;

            default:
                AdView shownView = (AdView) this.target;
                boolean delayed = delay != null;
                ProgressRunnable showRunnable = new ProgressRunnable(shownView, 1);
                AdManager showGroup = this.manager;
                AdManager.animate(showGroup, shownView, true, delayed, showRunnable);
        }
    }
}
