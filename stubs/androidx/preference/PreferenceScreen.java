// Stand-in for androidx.preference.PreferenceScreen (AndroidX Preference, an AAR that no reachable
// registry serves): the root group of a preference screen.
package androidx.preference;

import android.content.Context;

public class PreferenceScreen extends PreferenceGroup {
    public PreferenceScreen(Context context) {
        super(context);
    }
}
