/*
 * Coroutine body that looks up an ad element by name in one AdManager and, if the element is an
 * AdView, posts a ChangeVisibilityRunnable to the UI dispatcher to hide it (kind 0) or show it
 * (any other kind). A missing name or an element of another type is logged with "hide" or "show"
 * instead. create copies every field into a fresh instance bound to the given continuation, and
 * invoke runs that copy's body once, synchronously, and returns Unit. Two managers are held:
 * manager is searched and logged against, while target goes to the posted runnable.
 */
package app.ads;

import app.util2.CommonUtils;
import coroutine.ContinuationBase2;
import intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import ui.AdView;
import ui.UiDispatcher;

/** Hides (kind 0) or shows (any other kind) the named ad view on the UI thread. */
public final class HideContinuation extends ContinuationBase2 implements Function2 {

    public final int kind;
    /**
     * Holds the element name to look up, not an action word.
     */
    public final String action;
    /**
     * Downstream it is only tested for null, which selects a delayed animation.
     */
    public final Integer delay;
    public final AdManager manager;
    /**
     * Handed to ChangeVisibilityRunnable, which passes it to AdManager.animate.
     */
    public final AdManager target;

    public HideContinuation(AdManager adGroup, String action, Continuation continuation, AdManager target, Integer delay, int kind) {
        super(2, continuation);
        this.manager = adGroup;
        this.action = action;
        this.target = target;
        this.delay = delay;
        this.kind = kind;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Any kind other than 0 becomes 1 in the copy.
        switch (kind) {
            case 0:
                return new HideContinuation(this.manager, this.action, continuation, this.target, this.delay, 0);
            default:
                return new HideContinuation(this.manager, this.action, continuation, this.target, this.delay, 1);
        }
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        switch (kind) {
            case 0: {
                // The scope is cast but otherwise unused; the body never suspends, so Unit is
                // returned directly.
                HideContinuation command = (HideContinuation) create((CoroutineScope) scope, (Continuation) completion);
                Unit unit = Unit.INSTANCE;
                command.invokeSuspend(unit);
                return unit;
            }
            default: {
                HideContinuation command = (HideContinuation) create((CoroutineScope) scope, (Continuation) completion);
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
                // The resumed result is checked before any lookup happens.
                CommonUtils.throwIfFailure(result);
                AdManager adGroup = this.manager;
                String str = this.action;
                AdManager targetGroup = this.target;
                Integer num = this.delay;
                // A null here means no element has that name, which is logged rather than thrown.
                Object findElement = adGroup.findElement(str);
                if (findElement == null) {
                    AdManager.logMissingElement(adGroup, "hide", str);
                } else if (AdView.class.isInstance(findElement)) {
                    if (AdView.class.isInstance(findElement)) {
                        // The runnable receives target, not manager, so the animation runs against
                        // that group.
                        UiDispatcher.post(new ChangeVisibilityRunnable(findElement, targetGroup, num, 0));
                    }
                } else {
                    // The expected type is reported as VisibilityChanger, not AdView.
                    AdManager.logWrongType(adGroup, "hide", str, "VisibilityChanger");
                }
                // Unit is returned whatever the lookup found.
                return Unit.INSTANCE;
            default:
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                CommonUtils.throwIfFailure(result);
                AdManager showGroup = this.manager;
                String showName = this.action;
                AdManager showTarget = this.target;
                Integer showDelay = this.delay;
                Object shownElement = showGroup.findElement(showName);
                if (shownElement == null) {
                    // Same flow as kind 0, with "show" in the log and kind 1 in the posted
                    // runnable.
                    AdManager.logMissingElement(showGroup, "show", showName);
                } else if (AdView.class.isInstance(shownElement)) {
                    if (AdView.class.isInstance(shownElement)) {
                        UiDispatcher.post(new ChangeVisibilityRunnable(shownElement, showTarget, showDelay, 1));
                    }
                } else {
                    AdManager.logWrongType(showGroup, "show", showName, "VisibilityChanger");
                }
                return Unit.INSTANCE;
        }
    }
}
