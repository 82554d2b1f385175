/*
 * Pairs a boolean with a state object and offers two composable bodies through kind. Kind 0, from
 * the flow constructor, shows a reset text button only while the flag is false. Kind 1, from the
 * WidgetState constructor, draws ActionPanel. The state field is typed Object, so each branch
 * casts it back to the type its constructor stored.
 */
package app.home;

import app.state.Buttons;

import app.actions.ActionPanelKt;

import app.widgets.WidgetState;

import app.runtime.ChangedFlags;
import app.runtime.RememberSlot;
import app.runtime.UiComposer;
import app.runtime.UiComposerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class FlagStateInvoker implements Function2 {
    public final int kind;
    public final Object state;
    public final boolean flag;

    public FlagStateInvoker(boolean flag2, MutableStateFlow state2) {
        this.kind = 0;
        this.flag = flag2;
        this.state = state2;
    }

    public FlagStateInvoker(WidgetState state2, boolean flag2, int arity) {
        this.kind = 1;
        this.state = state2;
        this.flag = flag2;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        switch (kind) {
            case 0:
                MutableStateFlow mutableStateFlow = (MutableStateFlow) this.state;
                int intValue = ((Integer) changed).intValue();
                UiComposerImpl composer = (UiComposerImpl) obj;
                if (composer.shouldRun(intValue & 1, (intValue & 3) != 2)) {
                    if (!this.flag) {
                        // Distinct group keys for the two branches; endGroup below closes
                        // whichever one opened.
                        composer.startGroup(-779919097);
                        // Reuses the remembered click action unless the flow changed.
                        boolean flowChanged = composer.changed(mutableStateFlow);
                        Object remembered = composer.rememberedValue();
                        if (flowChanged || remembered == RememberSlot.EMPTY) {
                            // Kind 2 makes the click call HomeScreenKt.resetDailyLimit on the flow
                            // rather than clearing it to null.
                            remembered = new ResetStateAction(mutableStateFlow, 2);
                            composer.updateRememberedValue(remembered);
                        }
                        // The button uses HomeScreenKt.resetButtonContent as its content.
                        Buttons.textButton((Function0) remembered, null, false, null, null, null, HomeScreenKt.resetButtonContent, composer, 805306368, 510);
                    } else {
                        composer.startGroup(-782358983);
                    }
                    composer.endGroup(false);
                } else {
                    composer.skipGroup();
                }
                return Unit.INSTANCE;
            default:
                // Kind 1 replays ActionPanel with changed flags from ChangedFlags.update(1) and
                // ignores the second argument.
                ActionPanelKt.ActionPanel((WidgetState) this.state, this.flag, (UiComposer) obj, ChangedFlags.update(1));
                return Unit.INSTANCE;
        }
    }
}
