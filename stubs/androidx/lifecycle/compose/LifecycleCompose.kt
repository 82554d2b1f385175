// Stand-in for androidx.lifecycle's Compose parts (lifecycle-runtime-compose): effects that follow
// the lifecycle of the composition's owner.
package androidx.lifecycle.compose

import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

val LocalLifecycleOwner: ProvidableCompositionLocal<LifecycleOwner> =
    staticCompositionLocalOf { error("No LifecycleOwner in this composition") }

class LifecycleResumePauseEffectScope(val lifecycleOwner: LifecycleOwner) {
    fun onPauseOrDispose(onPauseOrDisposeEffect: LifecycleOwner.() -> Unit): LifecyclePauseOrDisposeEffectResult =
        LifecyclePauseOrDisposeEffectResult { lifecycleOwner.onPauseOrDisposeEffect() }
}

/**
 * A class holding the pause part as a lambda, where the library has an interface with
 * runPauseOrOnDisposeEffect(); here it is made only through onPauseOrDispose.
 */
class LifecyclePauseOrDisposeEffectResult(internal val run: () -> Unit)

class LifecycleStartStopEffectScope(val lifecycleOwner: LifecycleOwner) {
    fun onStopOrDispose(onStopOrDisposeEffect: LifecycleOwner.() -> Unit): LifecycleStopOrDisposeEffectResult =
        LifecycleStopOrDisposeEffectResult { lifecycleOwner.onStopOrDisposeEffect() }
}

/**
 * Likewise a class with a lambda, where the library has an interface with
 * runStopOrDisposeEffect(); here it is made only through onStopOrDispose.
 */
class LifecycleStopOrDisposeEffectResult(internal val run: () -> Unit)

/** Runs [effect] at each resume; its pause part at the pause or when the call leaves the composition. */
fun LifecycleResumeEffect(key1: Any?, lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
                          effect: LifecycleResumePauseEffectScope.() -> LifecyclePauseOrDisposeEffectResult) {
    DisposableEffect(key1, lifecycleOwner) {
        val scope = LifecycleResumePauseEffectScope(lifecycleOwner)
        var pending: LifecyclePauseOrDisposeEffectResult? = null
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> pending = scope.effect()
                Lifecycle.Event.ON_PAUSE -> { pending?.run?.invoke(); pending = null }
                else -> {}
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
            pending?.run?.invoke()
        }
    }
}

/** Runs [effect] at each start; its stop part at the stop or when the call leaves the composition. */
fun LifecycleStartEffect(key1: Any?, lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
                         effect: LifecycleStartStopEffectScope.() -> LifecycleStopOrDisposeEffectResult) {
    DisposableEffect(key1, lifecycleOwner) {
        val scope = LifecycleStartStopEffectScope(lifecycleOwner)
        var pending: LifecycleStopOrDisposeEffectResult? = null
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_START -> pending = scope.effect()
                Lifecycle.Event.ON_STOP -> { pending?.run?.invoke(); pending = null }
                else -> {}
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
            pending?.run?.invoke()
        }
    }
}
