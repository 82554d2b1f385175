package app.ui5;

import android.app.Activity;

/** Holds an activity. */
public final class ActivityHolder {
    /** The activity to use. */
    public final Activity activity;

    /**
     * Create a new instance.
     *
     * @param activity The activity to use.
     */
    public ActivityHolder(Activity activity) {
        // The field is final, so a holder always wraps the same activity.
        this.activity = activity;
    }
}
