/*
 * Holds the arguments of one SwitchPreferenceKt.switchPreference call and replays them each time
 * it is invoked with a composer, so the call can be rerun as a two-argument lambda.
 */
package app.init;

import app.compose.runtime.ComposeContext;
import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import pp.SwitchPreferenceKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SettingsSectionContent implements Function2 {
    /**
     * Despite its name, this holds the Preferences.Key given to the constructor and is passed as
     * the first argument of switchPreference.
     */
    public final Preferences.Key modifier;
    public final String title;
    public final String subtitle;
    public final boolean enabled;
    /**
     * Despite its name, this holds the DataStore given to the constructor.
     */
    public final DataStore icon;
    public final int changed;
    public final int flags;

    public SettingsSectionContent(Preferences.Key key, String id, String inProgress, boolean enabled, DataStore config, int creator, int flags) {
        this.modifier = key;
        this.title = id;
        this.subtitle = inProgress;
        this.enabled = enabled;
        this.icon = config;
        this.changed = creator;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        ComposeContext composerRef = (ComposeContext) composer;
        // Throws NullPointerException when flags is null; its value is otherwise ignored.
        flags.getClass();
        // Sets bit 0 of the stored value before passing it through g1.b_2.s; for example, changed
        // 6 becomes 7 and changed 7 stays 7.
        int v = g1.b_2.s(this.changed | 1);
        SwitchPreferenceKt.switchPreference(this.modifier, this.title, this.subtitle, this.enabled, this.icon, composerRef, v, this.flags);
        return Unit.INSTANCE;
    }
}
