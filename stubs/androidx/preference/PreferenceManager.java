// Stand-in for androidx.preference.PreferenceManager (AndroidX Preference, an AAR that no reachable
// registry serves): the app's default shared preferences file.
package androidx.preference;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceManager {
    public static SharedPreferences getDefaultSharedPreferences(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }
}
