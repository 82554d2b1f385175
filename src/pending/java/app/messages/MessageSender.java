package app.messages;

import androidx.fragment.app.h0_2;

import app.state.MessageDuration;

import channel.EventChannel;

import continuation.ContinuationBase;

import flow.EventFlow;

import keyevent.PreferenceUtils;

import kotlin.Unit;

import suspension.SuspendState;

public final class MessageSender {

    /**
     * Shared by all callers: showMessage sends into this channel, and emitter exposes the same
     * events as a flow.
     */
    public static final EventChannel events = PreferenceUtils.newChannel(0, 7, null);

    // Flow view of the message events channel
    public static final EventFlow emitter = new EventFlow(events, false);

    /**
     * Returns COROUTINE_SUSPENDED while the send waits; the continuation resumes when it
     * completes. Otherwise returns Unit.
     */
    public static Object showMessage(final String str, final ContinuationBase continuation, final int flags) {
        final MessageDuration duration = MessageDuration.Short;
        final boolean withDismissAction;
        // Flag bit 4 turns the dismiss action off. Any other bits leave it on.
        if ((flags & 4) != 0) {
            withDismissAction = false;
        } else {
            withDismissAction = true;
        }
        // Severity is always Regular here, so only the first branch runs. Its visuals get a null
        // fourth argument and 48.
        final Severity regular = Severity.Regular;
        SnackbarVisualsConfig visuals;
        switch (regular) {
            case Regular:
                visuals = new SnackbarVisualsConfig(str, duration, withDismissAction, null, 48);
                break;
            case Warning:
                visuals = new SnackbarVisualsConfig(str, duration, withDismissAction, SnackbarComposables.primaryLambda, 40);
                break;
            case Error:
                visuals = new SnackbarVisualsConfig(str, duration, withDismissAction, SnackbarComposables.secondaryLambda, 40);
                break;
            default:
                throw new h0_2(0);
        }
        Object result = MessageSender.events.send(visuals, continuation);
        if (result == SuspendState.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
