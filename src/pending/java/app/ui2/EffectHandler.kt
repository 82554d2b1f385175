/*
 * A single function object whose integer mode selects one of many unrelated callbacks, with first
 * and second as captured values and p1 as the call argument. Each branch casts these to the types
 * it expects, so pairing a mode with the wrong values fails with ClassCastException. Branches
 * handle a permission result, start splash initialization, build lifecycle start/stop results,
 * track regex match bounds, signal a file-name match into a channel, add entries to a transition's
 * lists, and mirror a boolean into state before forwarding it.
 */
package app.ui2

import android.app.Activity
import androidx.compose.runtime.MutableState
import androidx.lifecycle.compose.LifecycleStartStopEffectScope
import androidx.lifecycle.viewModelScope
import app.effects.StopOrDisposeResult
import app.lifecycle.ActivityController
import app.splash.SplashViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.launch
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * Набор обработчиков, выбираемых по [mode]; [first] и [second] — захваченные значения.
 */
class EffectHandler(
    private val mode: Int,
    private val first: Any?,
    private val second: Any?
) : (Any?) -> Any {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any {
        when (mode) {
            // Same handling as the permission launcher callback: store the grant and open the
            // rationale only on denial.
            0 -> {
                val permissionState = first as MutableState<Boolean>
                val rationaleState = second as MutableState<Boolean>
                val granted = p1 as Boolean
                permissionState.value = granted
                if (!granted) {
                    rationaleState.value = true
                }
                return Unit
            }
            1 -> {
                val viewModel = first as SplashViewModel
                val activity = second as Activity
                val effectScope = p1 as LifecycleStartStopEffectScope
                val job = viewModel.initJob
                // An active job means initialization is still running, so the call is only logged;
                // a missing, finished or cancelled job starts a new run on the IO dispatcher.
                if (job != null && job.isActive) {
                    viewModel.logger.w("Splash screen init is still in progress.")
                } else {
                    viewModel.initJob = viewModel.viewModelScope.launch(Dispatchers.IO) {
                        viewModel.initialize(activity)
                    }
                }
                return d.e_2(effectScope, viewModel, 1)
            }
            2 -> {
                val state = first as d1.e1_2
                val coroutineScope = second as CoroutineScope
                val effectScope = p1 as LifecycleStartStopEffectScope
                return StopOrDisposeResult(effectScope, state, coroutineScope, 0)
            }
            3 -> {
                val start = first as Ref.IntRef
                val end = second as Ref.IntRef
                val match = p1 as MatchResult
                // Запоминаем начало первого совпадения и конец последнего
                if (start.element == -1) {
                    start.element = match.range.first
                }
                // range.last is inclusive, so +1 gives an exclusive end: matches at 2..4 then
                // 9..10 leave start 2 and end 11.
                end.element = match.range.last + 1
                return ""
            }
            4 -> {
                val file = first as File
                val producer = second as ProducerScope<Unit>
                // A null p1 never equals file.name; trySendBlocking waits for channel capacity
                // rather than dropping the signal.
                if (p1 as String? == file.name) {
                    producer.trySendBlocking(Unit)
                }
                return Unit
            }
            5 -> {
                val controller = first as ActivityController
                val activity = second as Activity
                val effectScope = p1 as LifecycleStartStopEffectScope
                return StopOrDisposeResult(effectScope, controller, activity, 1)
            }
            6 -> {
                val holder = first as x.f0_2
                val entry = second as x.d0_2
                holder.a.b(entry)
                holder.b.value = true
                return d.f_2(8, holder, entry)
            }
            7 -> {
                val coroutineScope = first as CoroutineScope
                val transition = second as x.g1_2
                // UNDISPATCHED runs the block in the current thread up to its first suspension
                // before launch returns.
                coroutineScope.launch(
                    start = CoroutineStart.UNDISPATCHED,
                    block = c1.h_2(transition, null) as suspend CoroutineScope.() -> Unit
                )
                return ne.c_2(5)
            }
            8 -> {
                val transition = first as x.g1_2
                val childTransition = second as x.g1_2
                // Modes 8 and 10 each add the second value to one of the transition's lists before
                // returning the next object.
                transition.j.add(childTransition)
                return d.f_2(9, transition, childTransition)
            }
            9 -> {
                val transition = first as x.g1_2
                val animation = second as x.b1
                return d.f_2(10, transition, animation)
            }
            10 -> {
                val transition = first as x.g1_2
                val animationState = second as x.e1_2
                transition.i.add(animationState)
                return d.f_2(11, transition, animationState)
            }
            11 -> {
                val path = first as z1.i_2
                val brush = second as z1.o_2
                val drawScope = p1 as r2.k0_2
                drawScope.a()
                b2.d_2.U(drawScope, path, brush, 0.0f, null, 60)
                return Unit
            }
            12 -> {
                val outline = first as z1.e0_2
                val brush = second as z1.o_2
                val drawScope = p1 as r2.k0_2
                drawScope.a()
                b2.d_2.U(drawScope, outline.e, brush, 0.0f, null, 60)
                return Unit
            }
            13 -> {
                val registry = first as d0.i_2
                val handle = second as d0.h_2
                registry.b(handle)
                return Unit
            }
            else -> {
                val state = first as MutableState<Boolean>
                val callback = second as (Boolean) -> Any?
                val value = p1 as Boolean
                // The state is updated before the callback runs, so the callback sees the new
                // value already stored.
                state.value = value
                callback.invoke(value)
                return Unit
            }
        }
    }
}
