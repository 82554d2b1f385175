/*
 * Applies one value-carrying call to a target. Kind 0 mutes and kind 1 unmutes a control.Mutable
 * with an Integer value, and any other kind selects a String value on a Controller.
 */
package app.ads;

import control.Controller;

public final class MutableRunnable implements app.dispatch.EventTask {

    public final int kind;
    public final Object target;
    /**
     * Its run-time type must match the kind: Integer for kinds 0 and 1, String otherwise.
     */
    public final Object value;

    public MutableRunnable(int kind, Object mutable, Object connect) {
        this.kind = kind;
        this.target = mutable;
        this.value = connect;
    }

    @Override
    public final void onRun() {
        switch (this.kind) {

            case 0:
                ((control.Mutable) this.target).mute((Integer) this.value);
                return;

            case 1:
                ((control.Mutable) this.target).unmute((Integer) this.value);
                return;

            default:
                ((Controller) this.target).select((String) this.value);
        }
    }
}
