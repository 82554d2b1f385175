/*
 * Carries the arguments for one composable call and runs that call when Compose invokes it with a
 * composer. classId picks the target: 0 is the privacy policy content, 1 is an app-list checkbox,
 * 2 is the sniffing content, and any other value is a dialog header. The four generic argument
 * slots are cast to each target's parameter types, so a wrong mix throws ClassCastException. The
 * changed and defaults masks are passed through with the low bit of changed set.
 */
package app.ads.ui;

import app.proxy.ui.AppListScreens;
import app.applist.ToggleItem;

import app.compose.util.UiOptions;

import app.state.SniffingScreen;

import app.ui3.UiComponentsKt;

import app.util.types.FunctionReference;

import app.worker.Sniffing;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import runtime.ChangedFlags;
import runtime.ComposeHost;

import ui.ComposeModifier;
import ui.HeaderItem;

/** Invokes one of several composables with captured arguments; classId selects which one. */
public final class DispatchLambda implements Function2 {
    public final int classId;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final Object fourthArg;
    /**
     * The bitmask of changed parameters that is forwarded to the composable after the low bit is
     * forced on.
     */
    public final int changed;
    /**
     * The bitmask of parameters that use default values; it is forwarded unchanged.
     */
    public final int defaults;

    public DispatchLambda(Object firstArg, Object secondArg, FunctionReference thirdArg, FunctionReference fourthArg, int changed, int defaults, int classId) {
        this.classId = classId;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        switch (this.classId) {
            case 0:
                ComposeHost host = (ComposeHost) composer;
                ((Integer) flags).intValue();
                // Setting bit 0 before ChangedFlags.update means a changed value of 6 is passed as
                // 7, and a value that is already odd stays the same.
                PrivacyPolicyScreen.PrivacyPolicyContent((String) this.firstArg, (String) this.secondArg, (Function0) this.thirdArg, (Function0) this.fourthArg, host, ChangedFlags.update(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 1:
                ComposeHost host1 = (ComposeHost) composer;
                ((Integer) flags).intValue();
                AppListScreens.ToggleCheckbox((ComposeModifier) this.firstArg, (ToggleItem) this.secondArg, (Function2) this.thirdArg, (Function1) this.fourthArg, host1, ChangedFlags.update(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 2:
                ComposeHost host2 = (ComposeHost) composer;
                ((Integer) flags).intValue();
                // The sniffing composable takes the action first, so the slots are passed out of
                // order as third, first, second, then fourth.
                SniffingScreen.SniffingContent((Function0) this.thirdArg, (ComposeModifier) this.firstArg, (Sniffing) this.secondArg, (UiOptions) this.fourthArg, host2, ChangedFlags.update(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            // Covers classId 3 and any other value outside 0 to 2, including negative numbers.
            default:
                ComposeHost host3 = (ComposeHost) composer;
                ((Integer) flags).intValue();
                UiComponentsKt.dialogHeader((ComposeModifier) this.firstArg, (HeaderItem) this.secondArg, (Function0) this.thirdArg, (UiOptions) this.fourthArg, host3, ChangedFlags.update(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
        }
    }

    /**
     * Fixes classId at 2 and places each argument in the slot that case 2 reads: action in third,
     * modifier in first, sniffing in second and options in fourth.
     */
    public DispatchLambda(Function0 action, ComposeModifier modifier, Sniffing sniffing, UiOptions options, int changed, int defaults) {
        this.classId = 2;
        this.thirdArg = action;
        this.firstArg = modifier;
        this.secondArg = sniffing;
        this.fourthArg = options;
        this.changed = changed;
        this.defaults = defaults;
    }
}
