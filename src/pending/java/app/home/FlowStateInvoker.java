/*
 * Gives a MutableStateFlow two composable bodies. Kind 0, from the one-argument constructor, draws
 * a dismiss text button that clears the flow. Kind 1, from the two-argument constructor, draws
 * ResultDialog over the flow. The int constructor argument only selects the kind and is not
 * stored.
 */
package app.home;

import app.state.Buttons;

import app.runtime.ChangedFlags;
import app.runtime.RememberSlot;
import app.runtime.UiComposer;
import app.runtime.UiComposerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class FlowStateInvoker implements Function2 {
    public final int kind;
    public final MutableStateFlow flow;

    public FlowStateInvoker(MutableStateFlow flow2) {
        this.kind = 0;
        this.flow = flow2;
    }

    public FlowStateInvoker(MutableStateFlow flow2, int i) {
        this.kind = 1;
        this.flow = flow2;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        switch (kind) {
            case 0:
                // Only kind 0 unboxes changed; kind 1 never reads the second argument.
                int intValue = ((Integer) changed).intValue();
                UiComposerImpl composer = (UiComposerImpl) obj;
                if (composer.shouldRun(intValue & 1, (intValue & 3) != 2)) {
                    // Reuses the remembered click action unless the flow changed.
                    boolean flowChanged = composer.changed(this.flow);
                    Object remembered = composer.rememberedValue();
                    if (flowChanged || remembered == RememberSlot.EMPTY) {
                        // Kind 0 of ResetStateAction sets the flow to null when clicked.
                        remembered = new ResetStateAction(this.flow, 0);
                        composer.updateRememberedValue(remembered);
                    }
                    // Unlike FlagStateInvoker, no group wraps the button, so it is drawn whenever
                    // the body runs.
                    Buttons.textButton((Function0) remembered, null, false, null, null, null, HomeScreenKt.dismissButtonContent, composer, 805306368, 510);
                } else {
                    composer.skipGroup();
                }
                return Unit.INSTANCE;
            default:
                HomeScreenKt.ResultDialog(this.flow, (UiComposer) obj, ChangedFlags.update(1));
                return Unit.INSTANCE;
        }
    }
}
