/*
 * Reacts to lifecycle events in one of two ways, chosen by type, and casts target, payload and
 * handler to what that way needs. Type 0 builds a value from the handler function on start and
 * disposes it on stop, keeping it in a Ref. Any other type keeps a HostEntry in a
 * SettingsCompanion's entries while the lifecycle is at or above a given state, and runs onChanged
 * after each add or remove.
 */
package lifecycle

import java.io.Serializable

import androidx.lifecycle.LifecycleEventObserver as EventObserver
import androidx.lifecycle.LifecycleOwner as EventSource
import androidx.lifecycle.Lifecycle.Event.Companion as EventTransitions
import androidx.lifecycle.Lifecycle.Event as LifecycleEvent
import androidx.lifecycle.Lifecycle.State as LifecycleState

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref

import menuhost.HostEntry
import menuhost.SettingsCompanion

class LifecycleAdapter(
    @JvmField val target: Any,
    @JvmField val payload: Serializable,
    @JvmField val handler: Any,
    @JvmField val type: Int
) : EventObserver {

    override fun onStateChanged(
        source: EventSource,
        event: LifecycleEvent
    ) {

        when (type) {

            0 -> {

                val composable = target as AppItem
                val stateRef = payload as Ref.ObjectRef<Any?>
                val factory = handler as Function1<AppItem, Any?>

                when (event) {

                    LifecycleEvent.ON_START -> {
                        stateRef.element = factory.invoke(composable)
                    }

                    LifecycleEvent.ON_STOP -> {
                        (stateRef.element as StateHandle?)?.dispose()
                        // Cleared after disposing, so a repeated stop does nothing.
                        stateRef.element = null
                    }

                    else -> {}
                }
            }

            else -> {

                val provider = target as SettingsCompanion

                val queue = provider.onChanged
                val callbackList = provider.entries

                val startEvent = payload as LifecycleState
                val item = handler as HostEntry

                when (event) {

                    // upTo gives the event that enters the state and downFrom gives the one that
                    // leaves it. For STARTED, ON_START adds the entry and ON_STOP removes it.
                    // ON_DESTROY is matched first, so for CREATED, whose leaving event is
                    // ON_DESTROY, removeEntry runs instead of the list removal.
                    EventTransitions.upTo(startEvent) -> {
                        callbackList.add(item)
                        queue.run()
                    }

                    LifecycleEvent.ON_DESTROY -> {
                        provider.removeEntry(item)
                    }

                    EventTransitions.downFrom(startEvent) -> {
                        callbackList.remove(item)
                        queue.run()
                    }

                    else -> {}
                }
            }
        }
    }
}
