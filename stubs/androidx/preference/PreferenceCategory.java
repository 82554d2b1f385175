// Stand-in for androidx.preference.PreferenceCategory (AndroidX Preference, an AAR that no reachable
// registry serves): a titled group of preferences.
package androidx.preference;

import android.content.Context;

public class PreferenceCategory extends PreferenceGroup {
    public PreferenceCategory(Context context) {
        super(context);
    }
}
