/*
 * Runs one fixed call on an untyped target, with the call chosen by kind. Kinds 0 to 3 start a
 * Controller, 4 flushes a Flusher, 5 destroys a ContainerLifecycle, and 6 to 9 finish a
 * Finishable. Kind 10 clears an ad element's busy flag and re-applies its visibility, 11 to 14
 * pause a Controller, and 15 and above stop it. The target is cast inside each case, so a target
 * lacking the type its kind needs fails with ClassCastException when the task runs, not when it is
 * built.
 */
package app.ads;

import control.Controller;
import control.Finishable;

import ads.AdController;

import ui.AdView;

// Runs one call on its target, chosen by kind.
public final class DispatchRunnable implements app.dispatch.EventTask {

    /**
     * Any value above 17, or below 0, falls to the default branch and stops a Controller.
     */
    public final int kind;
    public final Object target;

    public DispatchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onRun() {

        switch (this.kind) {

            case 0:
                ((Controller) this.target).start();
                return;

            case 1:
                ((Controller) this.target).start();
                return;

            case 2:
                ((Controller) this.target).start();
                return;

            case 3:
                ((Controller) this.target).start();
                return;

            case 4:
                ((control.Flusher) this.target).flush();
                return;

            case 5:
                ((app.dispatch.ContainerLifecycle) this.target).onDestroy();
                return;

            case 6:
                ((Finishable) this.target).finish();
                return;

            case 7:
                ((Finishable) this.target).finish();
                return;

            case 8:
                ((Finishable) this.target).finish();
                return;

            case 9:
                ((Finishable) this.target).finish();
                return;

            case 10:
                // The target must be both an AdView and an AdController; either cast failing
                // throws here.
                AdController adForm = (AdController) ((AdView) this.target);
                // Clearing busy undoes the mark that SetPlaybackRunnable sets, before the stored
                // visible value is pushed back through setVisible.
                adForm.busy = false;
                adForm.setVisible(adForm.visible);
                return;

            case 11:
                ((Controller) this.target).pause();
                return;

            case 12:
                ((Controller) this.target).pause();
                return;

            case 13:
                ((Controller) this.target).pause();
                return;

            case 14:
                ((Controller) this.target).pause();
                return;

            case 15:
                ((Controller) this.target).stop();
                return;

            case 16:
                ((Controller) this.target).stop();
                return;

            case 17:
                ((Controller) this.target).stop();
                return;

            default:
                ((Controller) this.target).stop();
        }
    }
}
