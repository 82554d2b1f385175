// Stand-in for androidx.preference.Preference (AndroidX Preference, an AAR that no reachable registry
// serves): one row of a preference screen with its key, title, summary, visibility and click
// listener. Only the members that the app calls.
package androidx.preference;

import android.content.Context;

public class Preference {
    private final Context context;
    private String key;
    private CharSequence title;
    private CharSequence summary;
    private boolean visible = true;
    private boolean enabled = true;
    private boolean iconSpaceReserved = true;
    private OnPreferenceClickListener clickListener;

    public interface OnPreferenceClickListener {
        boolean onPreferenceClick(Preference preference);
    }

    public Preference(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public void setTitle(int titleResId) {
        setTitle(context.getString(titleResId));
    }

    public CharSequence getTitle() {
        return title;
    }

    public void setSummary(CharSequence summary) {
        this.summary = summary;
    }

    public CharSequence getSummary() {
        return summary;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setIconSpaceReserved(boolean iconSpaceReserved) {
        this.iconSpaceReserved = iconSpaceReserved;
    }

    public boolean isIconSpaceReserved() {
        return iconSpaceReserved;
    }

    public void setOnPreferenceClickListener(OnPreferenceClickListener listener) {
        clickListener = listener;
    }

    /** Runs the click listener; true when it handled the click. */
    public boolean performClick() {
        return enabled && clickListener != null && clickListener.onPreferenceClick(this);
    }
}
