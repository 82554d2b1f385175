// Stand-in for androidx.preference.CheckBoxPreference (AndroidX Preference, an AAR that no reachable
// registry serves): a checked state kept in the default shared preferences under its key.
package androidx.preference;

import android.content.Context;

public class CheckBoxPreference extends Preference {
    private boolean checked;

    public CheckBoxPreference(Context context) {
        super(context);
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        if (getKey() != null) {
            PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putBoolean(getKey(), checked).apply();
        }
    }

    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setKey(String key) {
        super.setKey(key);
        checked = PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean(key, checked);
    }
}
