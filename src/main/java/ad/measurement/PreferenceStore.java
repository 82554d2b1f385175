package ad.measurement;

import android.content.SharedPreferences;

/**
 * Wraps {@link SharedPreferences}.
 */
public final class PreferenceStore {

    /**
     * The wrapped preferences.
     */
    public final SharedPreferences preferences;

    /**
     * Constructs a preference store with the given shared preferences.
     * @param preferences Preferences to wrap.
     */
    public PreferenceStore(final SharedPreferences preferences) {
        // Stores the reference as given, with no null check; callers must supply usable
        // preferences.
        this.preferences = preferences;
    }

}
