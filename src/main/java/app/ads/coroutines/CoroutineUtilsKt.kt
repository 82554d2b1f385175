/*
 * Collects coroutine helpers for input handling. They wait until no pointer is pressed, run a
 * function inside an input target's scope using the caller's coroutine context, and build a
 * density-keyed decay spec that is wrapped in a cached HashCombiner.
 */
package app.ads.coroutines

import app.input.InputTarget
import app.input.InputTargetImpl
import app.input.PointerHandler
import app.input.Social
import app.motion.DecaySpec
import app.physics.SplineDecay
import app.platform.PlatformLocals
import app.state.MutableValueState
import app.state.MutableValueStateImpl
import app.state.SlotMarker
import app.dispatch4.Dispatcher
import app.units.ScreenDensity
import kotlin.coroutines.coroutineContext

val sharedFactory = Dispatcher(7)

// Keeps awaiting events while any pointer change is still pressed
suspend fun awaitEnabledItems(
    handler: PointerHandler,
    pass: Social,
) {
    // Starts from the handler's last event, so if nothing is pressed right now the function
    // returns without awaiting anything.
    var changes = handler.pointerState.lastEvent.changes
    while (changes.any { it.pressed }) {
        changes = handler.awaitEvent(pass).changes
    }
}

suspend fun runInContext(
    target: InputTarget,
    function: Function2<Any?, Any?, Any?>,
) {
    // The caller's context is captured here and handed, with the function and a null third
    // argument, to the target's awaitScope.
    val ctx = coroutineContext
    (target as InputTargetImpl).awaitScope(ContextBlock(ctx, function, null))
}

fun rememberDensityState(state: MutableValueState): HashCombiner {
    val composer = state as MutableValueStateImpl
    val density = composer.current(PlatformLocals.localDensity) as ScreenDensity
    val changed = composer.changed(density.density)
    var value = composer.rememberedValue()
    val empty = SlotMarker.EMPTY
    // The DecaySpec is rebuilt when the density value changed since the previous pass or nothing
    // was stored yet.
    if (changed || value === empty) {
        value = DecaySpec(SplineDecay(density))
        composer.updateRememberedValue(value)
    }
    val t = value as DecaySpec
    // Keyed on the DecaySpec instance, so a new density gives a new DecaySpec and therefore a new
    // HashCombiner, while an unchanged spec reuses the stored one.
    val changed2 = composer.changedInstance(t)
    var result = composer.rememberedValue()
    if (changed2 || result === empty) {
        result = HashCombiner(t)
        composer.updateRememberedValue(result)
    }
    return result as HashCombiner
}
