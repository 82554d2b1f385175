/*
 * Coroutine body that looks up a named element in an AdManager and, if it is a control.Progress,
 * posts a ProgressUpdateRunnable carrying the stored duration, elapsed time and percent to the UI
 * dispatcher. A missing name or a wrong type is logged with the action "progress". create rebuilds
 * the same snapshot around a new continuation, and invoke runs it once and returns Unit.
 */
package app.ads;

import app.util2.CommonUtils;
import control.Progress;
import coroutine.ContinuationBase2;
import intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import ui.UiDispatcher;

/** Sends a progress update to the named ad element on the UI thread. */
public final class ProgressContinuation extends ContinuationBase2 implements Function2 {

    public final long duration;
    public final long elapsed;
    public final float percent;
    public final AdManager manager;
    public final String tag;

    /**
     * The parameters take duration before elapsed; swapping them would show remaining progress as
     * done.
     */
    public ProgressContinuation(AdManager adGroup, String tag, Continuation continuation, long duration, long elapsed, float percent) {
        super(2, continuation);
        this.manager = adGroup;
        this.tag = tag;
        this.duration = duration;
        this.elapsed = elapsed;
        this.percent = percent;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Every field is copied unchanged, so the posted update reflects the values captured at
        // construction.
        return new ProgressContinuation(this.manager, this.tag, continuation, this.duration, this.elapsed, this.percent);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ProgressContinuation command = (ProgressContinuation) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        command.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The resumed result is checked before the element is looked up.
        CommonUtils.throwIfFailure(result);
        AdManager adGroup = this.manager;
        String str = this.tag;
        long elapsedMillis = this.elapsed;
        long durationMillis = this.duration;
        float f = this.percent;
        Object findElement = adGroup.findElement(str);
        if (findElement == null) {
            AdManager.logMissingElement(adGroup, "progress", str);
        } else if (Progress.class.isInstance(findElement)) {
            if (Progress.class.isInstance(findElement)) {
                // Duration goes first because ProgressUpdateRunnable takes total before current,
                // so the target's update receives the pair in the order (duration, elapsed).
                UiDispatcher.post(new ProgressUpdateRunnable(findElement, durationMillis, elapsedMillis, f));
            }
        } else {
            // An element that is present but not Progress is logged, and no update is posted.
            AdManager.logWrongType(adGroup, "progress", str, "Progress");
        }
        return Unit.INSTANCE;
    }
}
