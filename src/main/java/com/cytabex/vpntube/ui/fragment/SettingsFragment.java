/*
 * Shows the settings screen from an XML preference resource and wires its items when the screen is
 * created. The license item opens a dialog. The version item shows a fixed version label plus the
 * device GUID, and copies that GUID when clicked. The update item is shown or hidden by comparing
 * the latest known version code with 104. Dev builds get an extra category of three debug
 * checkboxes added at runtime, and then every non-group preference in the tree has its icon space
 * removed. The action bar gets an up arrow and a settings title on create and start, and goes back
 * to the plain title on stop.
 */
package com.cytabex.vpntube.ui.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.CheckBoxPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;

import com.cytabex.vpntube.App;
import com.cytabex.vpntube.Config;
import com.cytabex.vpntube.R;
import com.cytabex.vpntube.common.BackHandler;
import com.cytabex.vpntube.identity.IdentityManager;
import com.cytabex.vpntube.util.AppUtils;
import com.cytabex.vpntube.util.StringUtils;

public class SettingsFragment extends PreferenceFragmentCompat implements BackHandler {

    /**
     * Click handler for the license item; returning true marks the click as consumed.
     */
    private boolean openLicense(Preference pref) {
        LicenseDialog.show(getActivity(), true);
        return true;
    }

    /**
     * Copies only when the clicked item's summary is non-empty; onCreatePreferences sets that
     * summary only when a GUID exists, so it acts as the gate. The copied text is read again from
     * IdentityManager, not parsed from the summary. Returns false, leaving the click unhandled,
     * when the summary is empty or the clipboard service is unavailable.
     */
    private boolean copyGuidToClipboard(Preference preference) {
        CharSequence text = preference.getSummary();
        if (StringUtils.isNotEmpty(text.toString())) {
            String guid = IdentityManager.getInstance().getGuid();
            ClipboardManager clipboard = (ClipboardManager) com.cytabex.vpntube.App.getInstance()
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null) {
                ClipData clip = ClipData.newPlainText("GUID", guid);
                clipboard.setPrimaryClip(clip);
                // For a GUID 1234 the toast reads "1234" followed by the copied_to_clipboard
                // string.
                String message = String.format("\"%s\" %s", guid, getString(R.string.copied_to_clipboard));
                AppUtils.showToast(message, Toast.LENGTH_SHORT);
                return true;
            }
        }
        return false;
    }

    /**
     * Walks the group recursively and calls x0(false) on every preference
     * that is not a group itself.
     *
     * @param group preference group
     */
    private void disableLeafPreferences(PreferenceGroup group) {
        int prefsCount = group.getPreferenceCount();
        for (int i = 0; i < prefsCount; ++i) {
            Preference pref = group.getPreference(i);
            if (pref instanceof PreferenceGroup) {
                disableLeafPreferences((PreferenceGroup) pref);
            } else {
                // Only leaves are changed; groups are descended into, so nested items at any depth
                // lose the reserved icon gap while the categories themselves are left as they are.
                pref.setIconSpaceReserved(false);
            }
        }
    }

    /**
     * true adds the up arrow and appends the settings string to the base title; false restores the
     * base title without the arrow. Returns quietly when the fragment is detached or the activity
     * has no support action bar; the cast assumes the host is an AppCompatActivity.
     */
    private void updateActionBar(boolean visible) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        final ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
        if (actionBar == null) {
            return;
        }
        if (visible) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getString(R.string.action_bar_title) + " " + getString(R.string.settings));
        } else {
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setTitle(getString(R.string.action_bar_title));
        }
    }

    /**
     * Prepares debug build preferences
     */
    private void addDebugPreferences(PreferenceScreen preferenceScreen) {
        // Non-dev builds return here, so the debug category and its keys never appear in them.
        if (!AppUtils.isDevBuild()) {
            return;
        }
        // The category is added to the screen first, so it is attached to the screen's preference
        // manager before the checkboxes are added to it below.
        final PreferenceCategory debugPreferenceCategory = new PreferenceCategory(App.getInstance());
        debugPreferenceCategory.setTitle("Debug Preferences. (Debug:" + App.getDebugInfo() + ")");
        preferenceScreen.addPreference(debugPreferenceCategory);

        final CheckBoxPreference stageBackendPref = new CheckBoxPreference(App.getInstance());
        stageBackendPref.setTitle("Use stage backend");
        stageBackendPref.setSummary("Stage backend will be used");
        stageBackendPref.setChecked(false);
        // Each key names the shared-preferences entry that the checkbox state is persisted under,
        // so renaming a key loses the stored value.
        stageBackendPref.setKey("force_use_stage_backend");

        final CheckBoxPreference doNotUseCachePref = new CheckBoxPreference(App.getInstance());
        doNotUseCachePref.setTitle("Don't use cache");
        doNotUseCachePref.setSummary("Cache will not be used while calling API. Need restart of App");
        doNotUseCachePref.setChecked(false);
        doNotUseCachePref.setKey("do_not_use_cache");

        final CheckBoxPreference disableAds = new CheckBoxPreference(App.getInstance());
        disableAds.setTitle("Disable Ads");
        disableAds.setSummary("Ads will be disabled for debuggable devices.");
        disableAds.setChecked(false);
        disableAds.setKey("da_sda_feh");

        debugPreferenceCategory.addPreference(stageBackendPref);
        debugPreferenceCategory.addPreference(doNotUseCachePref);
        debugPreferenceCategory.addPreference(disableAds);
    }

    /**
     * Both keys must exist in settings_prefs, since findPreference returns null otherwise. The
     * threshold 104 matches the version code in the version label: a latest code of 105 shows the
     * store item, while 104 or less hides it and retitles the category to the no-updates string.
     */
    private void setupUpdatePreference(PreferenceScreen preferenceScreen) {
        final PreferenceCategory updateAvailableCategory = (PreferenceCategory) preferenceScreen.findPreference(
                "update_available_key");
        final Preference updateFromGoogle = preferenceScreen.findPreference("update_from_google_key");

        if (Config.getLatestVersionCode() > 104) {
            updateFromGoogle.setVisible(true);
            updateFromGoogle.setOnPreferenceClickListener(preference -> {
                AppUtils.openStorePage();
                return true;
            });
        } else {
            updateAvailableCategory.setTitle(R.string.category_no_new_updates);
            updateFromGoogle.setVisible(false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title is also set in onStart; onStop resets it to the base title.
        updateActionBar(true);
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {

        // The order matters: inflate the XML, wire the items it defines, append the debug items,
        // then strip icon space, so the last pass also reaches the debug checkboxes.
        addPreferencesFromResource(R.xml.settings_prefs);
        PreferenceScreen screen = getPreferenceScreen();
        Preference licensePref = screen.findPreference("read_license_pref_key");
        licensePref.setOnPreferenceClickListener(e -> openLicense(e));
        Preference versionPreference = screen.findPreference("version_pref_key");
        // With these values the suffix is " 2.6.6 (104)", appended to the title that comes from
        // the XML.
        final String versionText = String
                .format(" %s (%s)", "2.6.6", Integer.valueOf(104));
        versionPreference.setTitle(versionPreference.getTitle() + versionText);
        final String guidStr = IdentityManager.getInstance().getGuid();
        // Without a GUID the summary from the XML stays, and a click copies only if that summary
        // is non-empty.
        if (StringUtils.isNotEmpty(guidStr)) {
            versionPreference.setSummary("GUID: " + guidStr + "\n" + getString(R.string.press_to_copy_to_clipboard));
        }
        versionPreference.setOnPreferenceClickListener(preference -> copyGuidToClipboard(preference));
        setupUpdatePreference(screen);
        addDebugPreferences(screen);
        disableLeafPreferences(screen);
    }

    @Override
    public void onBackPressed() {
        App.getInstance().getRouter().c();
    }

    @Override
    public void onStart() {
        super.onStart();
        updateActionBar(true);
    }

    @Override
    public void onStop() {
        super.onStop();
        updateActionBar(false);
    }
}
