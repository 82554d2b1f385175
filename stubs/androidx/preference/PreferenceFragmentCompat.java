// Stand-in for androidx.preference.PreferenceFragmentCompat (AndroidX Preference, an AAR that no
// reachable registry serves): reads a preference XML resource (PreferenceScreen, PreferenceCategory,
// Preference, CheckBoxPreference with key, title and summary) and shows the visible rows as plain
// views; a tap runs the row's click listener.
package androidx.preference;

import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayDeque;
import java.util.Deque;

public abstract class PreferenceFragmentCompat extends Fragment {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private PreferenceScreen preferenceScreen;

    public abstract void onCreatePreferences(Bundle savedInstanceState, String rootKey);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The root key is always null here, whereas the library passes the string stored under its
        // root-key argument when the fragment has arguments.
        onCreatePreferences(savedInstanceState, null);
    }

    public PreferenceScreen getPreferenceScreen() {
        return preferenceScreen;
    }

    public <T extends Preference> T findPreference(CharSequence key) {
        return preferenceScreen == null ? null : preferenceScreen.findPreference(key);
    }

    public void addPreferencesFromResource(int preferencesResId) {
        Deque<PreferenceGroup> groups = new ArrayDeque<>();
        try (XmlResourceParser parser = getResources().getXml(preferencesResId)) {
            for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.END_TAG && !groups.isEmpty()
                        && (parser.getName().endsWith("PreferenceScreen") || parser.getName().endsWith("PreferenceCategory"))) {
                    groups.pop();
                }
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                // Only key, title and summary are read here, and any tag not ending in
                // PreferenceScreen, PreferenceCategory or CheckBoxPreference becomes a plain
                // Preference; the library instead builds each tag's own class and reads its other
                // attributes, such as defaultValue.
                String name = parser.getName();
                Preference preference;
                if (name.endsWith("PreferenceScreen")) {
                    preference = groups.isEmpty() && preferenceScreen != null ? preferenceScreen : new PreferenceScreen(requireContext());
                } else if (name.endsWith("PreferenceCategory")) {
                    preference = new PreferenceCategory(requireContext());
                } else if (name.endsWith("CheckBoxPreference")) {
                    preference = new CheckBoxPreference(requireContext());
                } else {
                    preference = new Preference(requireContext());
                }
                String key = parser.getAttributeValue(ANDROID_NS, "key");
                if (key != null) {
                    preference.setKey(key);
                }
                CharSequence title = text(parser, "title");
                if (title != null) {
                    preference.setTitle(title);
                }
                CharSequence summary = text(parser, "summary");
                if (summary != null) {
                    preference.setSummary(summary);
                }
                if (groups.isEmpty() && preference instanceof PreferenceScreen) {
                    preferenceScreen = (PreferenceScreen) preference;
                } else if (!groups.isEmpty() && preference != groups.peek()) {
                    groups.peek().addPreference(preference);
                }
                if (preference instanceof PreferenceGroup) {
                    groups.push((PreferenceGroup) preference);
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Couldn't read preferences resource " + preferencesResId, e);
        }
    }

    private CharSequence text(XmlResourceParser parser, String attribute) {
        int resId = parser.getAttributeResourceValue(ANDROID_NS, attribute, 0);
        return resId != 0 ? getString(resId) : parser.getAttributeValue(ANDROID_NS, attribute);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout list = new LinearLayout(requireContext());
        list.setOrientation(LinearLayout.VERTICAL);
        if (preferenceScreen != null) {
            addRows(list, preferenceScreen);
        }
        ScrollView scroll = new ScrollView(requireContext());
        scroll.addView(list);
        return scroll;
    }

    private void addRows(LinearLayout list, PreferenceGroup group) {
        for (int i = 0; i < group.getPreferenceCount(); i++) {
            Preference preference = group.getPreference(i);
            if (!preference.isVisible()) {
                continue;
            }
            TextView row;
            if (preference instanceof CheckBoxPreference) {
                CheckBox box = new CheckBox(requireContext());
                box.setChecked(((CheckBoxPreference) preference).isChecked());
                // A tap on a checkbox row only calls setChecked and never performClick, unlike the
                // library, where the tap also runs the preference's click listener.
                box.setOnCheckedChangeListener((v, checked) -> ((CheckBoxPreference) preference).setChecked(checked));
                row = box;
            } else {
                row = new TextView(requireContext());
                row.setOnClickListener(v -> preference.performClick());
            }
            CharSequence summary = preference.getSummary();
            row.setText(summary == null ? preference.getTitle() : preference.getTitle() + "\n" + summary);
            row.setEnabled(preference.isEnabled());
            row.setPadding(24, 16, 24, 16);
            list.addView(row);
            if (preference instanceof PreferenceGroup) {
                addRows(list, (PreferenceGroup) preference);
            }
        }
    }
}
