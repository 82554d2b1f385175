package app.ads;

import ads.AdController;

// Runs one lifecycle call on an ad container, chosen by kind.
public final class ActionRunnable implements app.dispatch.EventTask {

    public final int kind;
    public final app.dispatch.ContainerLifecycle target;

    public ActionRunnable(app.dispatch.ContainerLifecycle controller, int action) {
        this.kind = action;
        this.target = controller;
    }

    @Override
    public final void onRun() {

        switch (this.kind) {

            // Kind 0 requires the target to be an ad element (AdController). Kind 1 stops it, and any other kind
            // releases it.
            case 0:
                ((AdController) this.target).refresh();
                return;

            case 1:
                target.onStop();
                return;

            default:
                target.onRelease();
        }
    }
}
