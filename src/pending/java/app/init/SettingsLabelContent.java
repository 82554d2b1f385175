/*
 * Replays a single ModuleRegistry.b call with the stored title, summary, enabled flag and icon
 * each time it is invoked with a composer.
 */
package app.init;

import app.ads.coroutines.u1_2;

import pp.ModuleRegistry;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SettingsLabelContent implements Function2 {
    public final String title;
    public final String summary;
    public final boolean enabled;
    public final u1_2 icon;
    public final int changed;

    public SettingsLabelContent(String title, String summary, boolean enabled, u1_2 icon, int changed) {
        this.title = title;
        this.summary = summary;
        this.enabled = enabled;
        this.icon = icon;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        g1.o_2 composerRef = (g1.o_2) composer;
        // Throws NullPointerException on null flags; the value is otherwise unused.
        flags.getClass();
        // Bit 0 is set before s, so for example changed 2 becomes 3.
        int v = g1.b_2.s(this.changed | 1);
        ModuleRegistry.b(this.title, this.summary, this.enabled, this.icon, composerRef, v);
        return Unit.a;
    }
}
