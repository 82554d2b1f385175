/*
 * Applies a visibility value to an ad element and then marks it busy; a DispatchRunnable of kind
 * 10 is the shown code that clears that flag again.
 */
package app.ads;

import ads.AdController;

import ui.AdView;

// Sets an ad element's visibility and marks it busy.
public final class SetPlaybackRunnable implements app.dispatch.EventTask {

    public final Object target;
    public final boolean enabled;

    public SetPlaybackRunnable(Object adView, boolean enabled) {
        this.target = adView;
        this.enabled = enabled;
    }

    @Override
    public final void onRun() {
        AdView adView = (AdView) this.target;
        boolean visible = this.enabled;
        AdController adElement = (AdController) adView;
        adElement.setVisible(visible);
        adElement.busy = true;
    }
}
