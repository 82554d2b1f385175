/*
 * Coroutine body that looks up an ad element by name in one AdManager and, if it is a
 * control.Mutable, posts a MutableRunnable to the UI dispatcher to mute it (kind 0) or unmute it
 * (any other kind). A missing name is logged through logMissingElement, and an element of another
 * type through logWrongType, with "mute" or "unmute" as the action. create copies the fields into
 * a new instance bound to the given continuation, and invoke runs that copy's body once without
 * suspending and returns Unit.
 */
package app.ads;

import app.util2.CommonUtils;
import control.Mutable;
import coroutine.ContinuationBase2;
import intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import ui.UiDispatcher;

/** Mutes (kind 0) or unmutes (any other kind) the named ad element on the UI thread. */
public final class MuteContinuation extends ContinuationBase2 implements Function2 {

    public final int kind;
    /**
     * Holds the element name to look up in the manager.
     */
    public final String action;
    /**
     * Despite its name, it is passed on as the Integer argument of mute or unmute, and it may be
     * null.
     */
    public final Integer delay;
    public final AdManager manager;

    public MuteContinuation(AdManager adGroup, String action, Continuation continuation, Integer delay, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.manager = adGroup;
        this.action = action;
        this.delay = delay;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {

        // Any kind other than 0 becomes 1 in the copy, so the copy keeps the mute or unmute
        // choice.
        switch (kind) {
            case 0:
                return new MuteContinuation(this.manager, this.action, continuation, this.delay, 0);
            default:
                return new MuteContinuation(this.manager, this.action, continuation, this.delay, 1);
        }
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        switch (kind) {

            case 0: {
                // The scope argument is cast but not read; the copy's body runs to completion
                // before Unit is returned.
                MuteContinuation command = (MuteContinuation) create((CoroutineScope) scope, (Continuation) completion);
                Unit unit = Unit.INSTANCE;
                command.invokeSuspend(unit);
                return unit;
            }
            default: {
                MuteContinuation command = (MuteContinuation) create((CoroutineScope) scope, (Continuation) completion);
                Unit unit = Unit.INSTANCE;
                command.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (kind) {

            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // The resumed result is checked before the element lookup.
                CommonUtils.throwIfFailure(result);
                AdManager adGroup = this.manager;
                String str = this.action;
                Integer num = this.delay;
                // A null means no element has this name; that case is logged, and nothing is
                // posted.
                Object findElement = adGroup.findElement(str);
                if (findElement == null) {
                    AdManager.logMissingElement(adGroup, "mute", str);
                } else if (Mutable.class.isInstance(findElement)) {
                    if (Mutable.class.isInstance(findElement)) {
                        // MutableRunnable kind 0 calls mute on the element with delay as its
                        // value.
                        UiDispatcher.post(new MutableRunnable(0, findElement, num));
                    }
                } else {
                    // An element that exists but is not Mutable is reported with the expected type
                    // name "Mutable".
                    AdManager.logWrongType(adGroup, "mute", str, "Mutable");
                }

                return Unit.INSTANCE;
            default:
                CoroutineSingletons unmuteSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                CommonUtils.throwIfFailure(result);
                AdManager unmuteGroup = this.manager;
                String unmuteName = this.action;
                Integer unmuteDelay = this.delay;
                Object unmuteElement = unmuteGroup.findElement(unmuteName);
                if (unmuteElement == null) {
                    AdManager.logMissingElement(unmuteGroup, "unmute", unmuteName);
                } else if (Mutable.class.isInstance(unmuteElement)) {
                    if (Mutable.class.isInstance(unmuteElement)) {
                        // Kind 1 in MutableRunnable calls unmute with the same delay value.
                        UiDispatcher.post(new MutableRunnable(1, unmuteElement, unmuteDelay));
                    }
                } else {
                    AdManager.logWrongType(unmuteGroup, "unmute", unmuteName, "Mutable");
                }
                // Returns Unit in every branch; no result reaches the caller.
                return Unit.INSTANCE;
        }
    }
}
