package ads2

import effects.NavigatorEffects
import holders.NavigatorStateHolders
import app.filter.Navigator
import runtime.Composer
import runtime.ComposerImpl
import runtime.Effects
import app.ui2.BaseScreen
import stack.StackEvent
import statemap.StateMap

/**
 * Stack events for which the transition checks the target screen instead of the initial one.
 */
val POP_AND_REPLACE_STATES: Set<StackEvent> = setOf(StackEvent.Pop, StackEvent.Replace)

/** Registers the two navigator-bound effects inside a restartable group. */
fun navigatorEffects(navigator: Navigator, composer: Composer, changed: Int) {
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(1888863985)
    NavigatorEffects.register(navigator, NavigatorEffectLambda(navigator, 0), composerImpl)
    NavigatorEffects.register(navigator, NavigatorEffectLambda(navigator, 1), composerImpl)
    val scope = composerImpl.endRestartGroup()
    // The restart block is attached only when a scope is returned; it reruns with the same
    // navigator and flags.
    if (scope != null) {
        scope.block = NavigatorRestartLambda(navigator, changed, 1)
    }
}

/** Registers the single navigator-bound effect inside a restartable group. */
fun navigatorStackEffect(navigator: Navigator, composer: Composer, changed: Int) {
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(-514805831)
    NavigatorEffects.register(navigator, NavigatorEffectLambda(navigator, 2), composerImpl)
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.block = NavigatorRestartLambda(navigator, changed, 2)
    }
}

/** Runs a disposable effect keyed on the navigator's current items. */
fun navigatorItemsEffect(navigator: Navigator, composer: Composer, changed: Int) {
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(628249098)
    val list = navigator.items()
    // Keyed on the item list, so the effect is disposed and rerun when the items change.
    Effects.disposableEffect(list, NavigatorLambda(0, navigator, list), composerImpl)
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.block = NavigatorRestartLambda(navigator, changed, 3)
    }
}

/**
 * Disposes every screen, drops this navigator's saved states and resets the last event to Idle.
 */
fun resetNavigator(navigator: Navigator) {
    for (item in navigator.items()) {
        navigator.dispose(item as BaseScreen)
    }
    val states: StateMap = NavigatorStateHolders.STATES
    val removed = states.delegate.remove(navigator.key) as StateMap?
    if (removed != null) {
        val iterator = removed.entries.iterator()
        while (iterator.hasNext()) {
            // Each remaining entry is visited; the states were already dropped with the map.
            iterator.next()
        }
    }
    // Reached once this navigator's saved states have been dropped.
    navigator.stackState.lastEvent.value = StackEvent.Idle
}
