/*
 * Queues snackbar messages for the UI. showMessage wraps a string in a SnackbarVisualsConfig and
 * sends it on the shared events channel, and emitter exposes that channel as a Flow. Because the
 * flow is received from a channel, each message reaches a single collector rather than all of
 * them. If send suspends, showMessage hands back the suspension marker and the work resumes
 * through the given continuation.
 */
package app.messages;

import androidx.fragment.app.h0_2;

import androidx.compose.material3.SnackbarDuration;

import kotlinx.coroutines.channels.Channel;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import keyevent.PreferenceUtils;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class MessageSender {

    public static final Channel<SnackbarVisualsConfig> events = PreferenceUtils.newChannel(0, 7, null);

    // Flow view of the message events channel
    public static final Flow<SnackbarVisualsConfig> emitter = FlowKt.receiveAsFlow(events);

    public static Object showMessage(final String str, final Continuation<? super Unit> continuation, final int flags) {
        final SnackbarDuration duration = SnackbarDuration.Short;
        final boolean withDismissAction;
        // Bit 4 of flags turns the dismiss action off. For example, flags 4 gives false and flags
        // 0 gives true.
        if ((flags & 4) != 0) {
            withDismissAction = false;
        } else {
            withDismissAction = true;
        }
        final Severity regular = Severity.Regular;
        SnackbarVisualsConfig visuals;
        // Severity is fixed to Regular, so only the first branch runs and the fourth argument is
        // null. Warning or Error would pass SnackbarComposables' primary or secondary lambda
        // instead.
        switch (regular) {
            case Regular:
                visuals = new SnackbarVisualsConfig(str, duration, withDismissAction, null);
                break;
            case Warning:
                visuals = new SnackbarVisualsConfig(str, duration, withDismissAction, SnackbarComposables.primaryLambda);
                break;
            case Error:
                visuals = new SnackbarVisualsConfig(str, duration, withDismissAction, SnackbarComposables.secondaryLambda);
                break;
            default:
                throw new h0_2(0);
        }
        Object result = MessageSender.events.send(visuals, continuation);
        // COROUTINE_SUSPENDED must be returned unchanged so the caller suspends as well. Any other
        // result means the send finished, and Unit is returned.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
