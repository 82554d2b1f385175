/*
 * A stored call that, when invoked with a composer, replays ComposableFunctions.Draw with the
 * float, flags, mask, long and composer state captured at construction. The second argument must
 * be an Integer; it is only checked for null and its value is not used.
 */
package app.state;

import composeui.ComposerState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import runtime.ComposeUtils;
import app.compose.runtime.ComposeContext;

public final class MeasureLambda implements Function2 {
    public final float changed;
    public final long enabled;
    public final int mask;
    public final ComposerState onValueChange;
    public final int state;

    public MeasureLambda(float f, int i, int i2, long j, ComposerState composerState) {
        this.changed = f;
        this.state = i;
        this.mask = i2;
        this.enabled = j;
        this.onValueChange = composerState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposeContext composer = (ComposeContext) obj;
        ((Integer) obj2).getClass();
        // The lowest bit of the captured flags is set before updateChangedFlags; for example a
        // stored 4 is passed on as 5.
        int i = this.state | 1;
        int updateChangedFlags = ComposeUtils.updateChangedFlags(i);
        long j = this.enabled;
        int i2 = this.mask;
        ComposableFunctions.Draw(this.changed, updateChangedFlags, i2, j, composer, this.onValueChange);
        return Unit.INSTANCE;
    }
}
