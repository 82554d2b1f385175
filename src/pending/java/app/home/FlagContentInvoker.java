/*
 * Turns one boolean into four composable bodies chosen by kind: a loading pulse drawn only while
 * the flag is false, two ways of drawing StatusLabel, and drawer status bar icons. Both
 * constructors store the same fields, and the three-argument one drops its arity value.
 */
package app.home;

import ui.drawer.DrawerScreenKt;

import app.state.ColorPalette;
import app.state.PaletteLocals;

import app.runtime.ChangedFlags;
import app.runtime.UiComposer;
import app.runtime.UiComposerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FlagContentInvoker implements Function2 {
    public final int kind;
    public final boolean flag;

    public FlagContentInvoker(boolean flag2, int kind) {
        this.kind = kind;
        this.flag = flag2;
    }

    public FlagContentInvoker(boolean flag2, int arity, int kind) {
        this.kind = kind;
        this.flag = flag2;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        int intValue = ((Integer) changed).intValue();
        switch (kind) {
            case 0:
                UiComposerImpl composer = (UiComposerImpl) obj;
                // Example: changed 2 has low bits 2, so shouldRun gets 0 and false. Changed 3
                // gives 1 and true.
                if (composer.shouldRun(intValue & 1, (intValue & 3) != 2)) {
                    if (!this.flag) {
                        // Each branch opens its own group key, and the shared endGroup below
                        // closes whichever one opened. This keeps groups balanced on both paths.
                        composer.startGroup(87276150);
                        // The tint comes from the ColorPalette provided through
                        // PaletteLocals.palette.
                        HomeScreenKt.LoadingPulse(0.25f, 0, 384, ((ColorPalette) composer.consume(PaletteLocals.palette)).tint, composer, null);
                    } else {
                        composer.startGroup(82930570);
                    }
                    composer.endGroup(false);
                } else {
                    composer.skipGroup();
                }
                return Unit.INSTANCE;
            case 1:
                HomeScreenKt.StatusLabel(this.flag, (UiComposer) obj, ChangedFlags.update(1));
                return Unit.INSTANCE;
            case 2:
                UiComposerImpl composer2 = (UiComposerImpl) obj;
                if (composer2.shouldRun(intValue & 1, (intValue & 3) != 2)) {
                    HomeScreenKt.StatusLabel(this.flag, composer2, 0);
                } else {
                    composer2.skipGroup();
                }
                return Unit.INSTANCE;
            default:
                DrawerScreenKt.SetStatusBarIcons(this.flag, (UiComposer) obj, ChangedFlags.update(1));
                return Unit.INSTANCE;
        }
    }
}
