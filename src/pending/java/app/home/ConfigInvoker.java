/*
 * Wraps VpnHomeScreen.render as a two-argument function of a composer. The arity argument is not
 * stored, and the second invoke argument is never read.
 */
package app.home;

import app.runtime.ChangedFlags;
import app.runtime.UiComposer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ConfigInvoker implements Function2 {
    public final int kind;
    public final VpnHomeScreen owner;

    public ConfigInvoker(VpnHomeScreen owner2, int arity, int kind) {
        this.kind = kind;
        this.owner = owner2;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        // Both branches make the same call with ChangedFlags.update(9), so kind does not change
        // what happens.
        switch (kind) {
            case 0:
                this.owner.render(ChangedFlags.update(9), (UiComposer) obj);
                break;
            default:
                this.owner.render(ChangedFlags.update(9), (UiComposer) obj);
                break;
        }
        return Unit.INSTANCE;
    }
}
