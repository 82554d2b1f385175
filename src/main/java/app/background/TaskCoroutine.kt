/*
 * Runs one of several suspending jobs chosen by switchState. Each job casts cSerial to the object
 * it needs and uses someInt as a delay, velocity, dispatch argument, timeout or packed animation
 * target. Branch 0 resumes a management client by releasing its hold and enabling byte counts and
 * state reports. Branch 5 times a background task run on the IO dispatcher, and the other branches
 * forward to drag, pointer, view holder, callback or VpnState animation code. Only branch 5
 * returns something other than Unit.
 */
package app.background

import animation.VpnState
import app.bootstrap.AppContext
import geometry.PackedValue
import gestures.DragNode
import gestures.Orientation
import interop.ViewHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import motion.Specs
import pointer.DelayResult
import pointer.PointerHandler
import tasks.BackgroundTask
import units.VelocityMath

class TaskCoroutine(private val switchState: Int,
                    final var someInt: Long,
                    private var cSerial: Any?) {

    suspend fun invoke(cScope: CoroutineScope): Any? {

        when (switchState) {

            0 -> {
                val cSerial = cSerial as ManagementClient

                // A positive someInt delays the resume. After the delay it stops unless the latest
                // replayed network state reports internet; an empty replay cache gives null, which
                // counts as no internet.
                if (someInt > 0L) {
                    delay(someInt)

                    // After waiting, stop here while there is no connectivity
                    val connectivityObserver = AppContext.networkStateMonitor
                    val currentState = connectivityObserver.netStateFlow.replayCache.lastOrNull()?.hasInternet == true

                    if (!currentState) {
                        return Unit
                    }
                }

                // If the client changed less than 5,000 ms ago, an extra 3,000 ms wait is added;
                // for example, a change 2,000 ms ago still waits the full 3,000 ms.
                val lastChange = System.currentTimeMillis() - cSerial.lastChange < 5_000L
                if (lastChange) {
                    delay(3000L)
                }

                // onHold and lastChange are updated before the commands are sent, so the next
                // resume measures its 5-second window from this point.
                cSerial.onHold = false
                cSerial.lastChange = System.currentTimeMillis()
                cSerial.sendCommand("hold release")
                cSerial.sendCommand("bytecount 1")
                cSerial.sendCommand("state on")
                return Unit
            }

            1 -> {
                val node = cSerial as DragNode
                // The velocity's sign is flipped for reversed nodes, then only the component along
                // the node's orientation is passed on.
                val velocity = VelocityMath.times(if (node.isReversed()) -1.0f else 1.0f, someInt)
                val value = if (node.orientation == Orientation.Vertical) {
                    VelocityMath.y(velocity)
                } else {
                    VelocityMath.x(velocity)
                }
                DragNode.handleVelocity(node, value)
                return Unit
            }

            2 -> {
                // The total wait is someInt ms split into two delays, for example 100 becomes 92
                // then 8. With someInt below 8, the first delay is non-positive and returns at
                // once.
                delay(someInt - 8)
                delay(8L)

                // Fail the pending wait once the timeout has elapsed
                (cSerial as PointerHandler).awaiter?.resumeWith(
                    Result.failure(DelayResult(someInt))
                )
                return Unit
            }

            3 -> {
                val holder = cSerial as ViewHolder
                holder.dispatcher.dispatch(someInt)
                return Unit
            }

            4 -> {
                val n = someInt
                delay(n)

                // The cast is unchecked: a cSerial that is not a function fails only when invoked.
                val nFunction = cSerial as Function0<Any>
                nFunction.invoke()
                return Unit
            }

            5 -> {
                // Runs the task and returns how long it took in milliseconds
                val task = cSerial as BackgroundTask
                val start = System.currentTimeMillis()
                // The task is launched in appScope rather than the caller's scope. join suspends
                // until it finishes, so the returned duration includes the dispatch to IO.
                val job = AppContext.appScope.launch(Dispatchers.IO) {
                    task.run()
                }
                job.join()
                return System.currentTimeMillis() - start
            }
            else -> {
                val iEStatContext = cSerial as VpnState
                // someInt is wrapped as a PackedValue and animated to with the default spec.
                VpnState.animateTo(iEStatContext, PackedValue(someInt), Specs.defaultSpec)
                return Unit
            }

        }
    }
}
