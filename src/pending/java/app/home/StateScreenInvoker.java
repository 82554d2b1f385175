/*
 * Captures the full argument list of the home content, so it can be replayed as a two-argument
 * composer function. Kind 0 replays HomeScreenKt.HomeContent and any other kind replays
 * HomeContentWide. Both get the same seven state flows, the enabled flag and the two callbacks.
 */
package app.home;

import app.runtime.ChangedFlags;
import app.runtime.UiComposer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.StateFlow;

public final class StateScreenInvoker implements Function2 {
    public final int kind;
    public final StateFlow firstState;
    public final StateFlow secondState;
    public final StateFlow thirdState;
    public final StateFlow fourthState;
    public final StateFlow fifthState;
    public final StateFlow sixthState;
    public final StateFlow seventhState;
    public final boolean enabled;
    public final Function0 onClick;
    public final Function1 onDismiss;
    public final int changedBits;

    /**
     * defaultBits is accepted but not stored. The value kept as changedBits is what the replay
     * passes in the last position of the call.
     */
    public StateScreenInvoker(StateFlow firstState2, StateFlow secondState2, StateFlow thirdState2, StateFlow fourthState2, StateFlow fifthState2, StateFlow sixthState2, StateFlow seventhState2, boolean enabled2, Function0 onClick2, Function1 onDismiss2, int defaultBits, int changedBits2, int kind) {
        this.kind = kind;
        this.firstState = firstState2;
        this.secondState = secondState2;
        this.thirdState = thirdState2;
        this.fourthState = fourthState2;
        this.fifthState = fifthState2;
        this.sixthState = sixthState2;
        this.seventhState = seventhState2;
        this.enabled = enabled2;
        this.onClick = onClick2;
        this.onDismiss = onDismiss2;
        this.changedBits = changedBits2;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        switch (kind) {
            case 0:
                // Changed flags come from ChangedFlags.update(1) rather than a stored value, and
                // the invoke argument named changed is never read.
                HomeScreenKt.HomeContent(this.firstState, this.secondState, this.thirdState, this.fourthState, this.fifthState, this.sixthState, this.seventhState, this.enabled, this.onClick, this.onDismiss, (UiComposer) obj, ChangedFlags.update(1), this.changedBits);
                break;
            default:
                // The wide variant takes exactly the same arguments, so switching layout needs
                // only a different kind.
                HomeScreenKt.HomeContentWide(this.firstState, this.secondState, this.thirdState, this.fourthState, this.fifthState, this.sixthState, this.seventhState, this.enabled, this.onClick, this.onDismiss, (UiComposer) obj, ChangedFlags.update(1), this.changedBits);
                break;
        }
        return Unit.INSTANCE;
    }
}
