/*
 * AdWrapper bound to one AdManager, with behavior that depends on kind. Kind 0 forwards each
 * expiry or load failure to reportError; other kinds re-apply the manager's state to the element
 * instead. On a load, the element is set up with the flag false for kind 0 and true otherwise, and
 * a failed setup becomes a synthetic failed-load report. When pending is empty and the limiter
 * grants, the listener's onFailed is called. Every handler first calls the superclass version.
 */
package app.ads;

import app.ads.wrapper.AdWrapper;

import ad.display.AdLoadRequest;

import element.AdElement;

// Kind 0 reports load failures to the manager; other kinds re-apply the manager's state.
public final class SetupAdCallback extends AdWrapper {

    public final int kind;
    public final AdManager manager;

    public SetupAdCallback(AdManager adGroup, int id) {
        // The superclass always receives 11; the id argument only selects this class's branches.
        super(adGroup, 11);
        this.kind = id;
        this.manager = adGroup;
    }

    @Override
    public final void onAdFormExpired(AdElement adForm, AdLoadRequest form2) {
        switch (kind) {

            case 0:
                super.onAdFormExpired(adForm, form2);
                this.manager.reportError(form2);
                break;

            default:
                super.onAdFormExpired(adForm, form2);
                AdManager adGroup = this.manager;
                adGroup.applyState(adForm, adGroup.state);
                break;

        }
    }

    @Override
    public final void onAdFormFailedToLoad(AdElement adForm, AdLoadRequest form2) {

        switch (kind) {

            case 0:
                super.onAdFormFailedToLoad(adForm, form2);
                this.manager.reportError(form2);
                break;

            default:
                super.onAdFormFailedToLoad(adForm, form2);
                AdManager adGroup = this.manager;
                adGroup.applyState(adForm, adGroup.state);
        }

    }

    @Override
    public final void onAdFormLoaded(AdElement adForm) {
        switch (kind) {

            case 0:
                super.onAdFormLoaded(adForm);
                AdManager adGroup = this.manager;
                if (!adGroup.setupElement(adForm, false)) {
                    AdLoadRequest error = new AdLoadRequest("Failed to setup ad element (" + adForm + ")");
                    super.onAdFormFailedToLoad(adForm, error);
                    adGroup.reportError(error);
                } else if (adGroup.pending.isEmpty() && adGroup.limiter.tryAcquire(true)) {
                    adGroup.listener.onFailed(adGroup);
                }
                return;

            default:
                super.onAdFormLoaded(adForm);
                AdManager setupGroup = this.manager;
                if (!setupGroup.setupElement(adForm, true)) {
                    // This goes through this class's own override, so the failed element gets the
                    // manager's state re-applied.
                    onAdFormFailedToLoad(adForm, new AdLoadRequest("Failed to setup ad element (" + adForm + ")"));
                }
                // Unlike kind 0, this check also runs after a failed setup.
                if (setupGroup.pending.isEmpty() && setupGroup.limiter.tryAcquire(true)) {
                    setupGroup.listener.onFailed(setupGroup);
                }
                return;
        }
    }
}
