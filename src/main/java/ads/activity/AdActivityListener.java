/*
 * Provides one shared listener instance, built on AdActivityTracker from the registry's activity
 * class list and a fixed name.
 */
package ads.activity;

import app.lifecycle.AdActivityTracker;

import java.util.List;

public final class AdActivityListener extends AdActivityTracker {
    public static final AdActivityListener ACTIVITY_LISTENER = new AdActivityListener(AdActivityRegistry.ACTIVITY_CLASS_NAMES, "AppodealActivityListener");

    public AdActivityListener(List list, String name) {
        super(list, name);
    }
}
