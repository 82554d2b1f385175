/*
 * A two-argument Compose function object whose kind field selects the composable to call. Kind 0
 * calls DebugOptions with three config keys, kind 1 calls animatedSection, and any other kind
 * calls GradientButton. Each branch casts the stored target, secondary and tertiary objects to the
 * types its call expects, then forwards the flag, the composer and a normalized changed mask.
 */
package ads.core;

import app.compose.host.ChangedFlags;
import app.compose.host.ComposeContext;
import app.compose.ui.UiModifier;
import app.compose.util.ComposeLambdaHolder;
import app.config.ConfigKey;
import app.ui3.UiComponentsKt;
import app.ui4.SpeedCardUtils;
import app.util.types.FunctionHandle;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DispatchTask implements Function2 {
    public final int kind; public final Object target; public final Object secondary; public final Object tertiary; public final boolean flag;

    /**
     * This constructor always sets kind 0, and its last argument is ignored.
     */
    public DispatchTask(ConfigKey target, ConfigKey secondary, ConfigKey tertiary, boolean flag, int unused) {
        this.kind = 0; this.target = target; this.secondary = secondary; this.tertiary = tertiary; this.flag = flag;
    }

    /**
     * Here the caller supplies kind, and the second-to-last argument is ignored.
     */
    public DispatchTask(UiModifier target, boolean flag, FunctionHandle secondary, ComposeLambdaHolder tertiary, int unused, int kind) {
        this.kind = kind; this.target = target; this.flag = flag; this.secondary = secondary; this.tertiary = tertiary;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Any value other than 0 or 1 reaches the default branch, so kind 2 or a negative kind
        // both call GradientButton.
        switch (kind) {
            case 0:
                ConfigKey taskA = (ConfigKey) this.target; ConfigKey taskB = (ConfigKey) this.secondary; ConfigKey taskC = (ConfigKey) this.tertiary;
                ((Integer) changed).getClass();
                PreviewSettingsKt.DebugOptions(taskA, taskB, taskC, this.flag, (ComposeContext) composer, ChangedFlags.normalize(1));
                break;
            case 1: {
                UiModifier a = (UiModifier) this.target; ComposeLambdaHolder b = (ComposeLambdaHolder) this.secondary; ComposeLambdaHolder c = (ComposeLambdaHolder) this.tertiary;
                ((Integer) changed).getClass();
                UiComponentsKt.animatedSection(a, this.flag, b, c, (ComposeContext) composer, ChangedFlags.normalize(27649));
                break; }
            default: {
                UiModifier d = (UiModifier) this.target; Function0 e = (Function0) this.secondary; ComposeLambdaHolder f = (ComposeLambdaHolder) this.tertiary;
                ((Integer) changed).getClass();
                SpeedCardUtils.GradientButton(d, this.flag, e, f, (ComposeContext) composer, ChangedFlags.normalize(3073));
                break; }
        }
        return Unit.INSTANCE;
    }
}
