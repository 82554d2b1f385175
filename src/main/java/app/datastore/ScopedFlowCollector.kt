package app.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import h3.x_2
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import app.actions.o0_2
import app.actions.r0_2
import y0.s0_2
import app.ui6.w_2

// Emits the stored value for the key, or the default when nothing is stored or the stored value has expired
fun expiringValueCollector(
    collector: FlowCollector<Int>,
    key: Preferences.Key<String>,
    defaultValue: Int,
    dataStore: DataStore<Preferences>,
) = FlowCollector<Preferences> { preferences ->

    var value = defaultValue
    val stored = preferences[key]
    // A blank stored string counts as nothing stored, so the default is emitted.
    if (stored != null && !stored.isBlank()) {

        val expiring = Json.decodeFromString(ExpiringValue.serializer(Int.serializer()), stored)
        // An expiresAt of zero or less means the value never expires.
        if (expiring.timeToLiveMs > 0L && System.currentTimeMillis() > expiring.timeToLiveMs) {

            // Expired values are dropped from the store
            dataStore.edit { it.remove(key) }
        } else {

            value = expiring.value
        }
    }
    collector.emit(value)
}

// Cancels and joins the previously launched child before launching one for the new value
fun <T> scoped(
    cachedJobRef: Ref.ObjectRef<Job?>,
    mainScope: CoroutineScope,
    scopeKey: ms.j,
    collector: FlowCollector<*>,
) = FlowCollector<T> {
    // Joining after cancel makes the old child finish before the next one starts.
    cachedJobRef.element?.run {
        cancel(ms.k_2("Child of the scoped flow was cancelled"))
        join()
    }
    // UNDISPATCHED runs the child on the current thread until its first suspension.
    cachedJobRef.element = mainScope.launch(
        start = CoroutineStart.UNDISPATCHED,
        block = ms.h_2(scopeKey, collector, it, null),
    )
}

// Starts the input session while enabled and the state allows it, otherwise ends it
fun inputSessionCollector(
    state: r0_2,
    inputService: x_2,
    value: s0_2,
    options: h3.l_2,
) = FlowCollector<Boolean> { enabled ->

    if (enabled && state.b()) {

        o0_2.s(inputService, state, value.o(), options, value.b)
    } else {

        o0_2.m(state)
    }
}

// Emits every tracked key first, then only the keys whose tracked value changed
fun toProgressChanges(
    previousTrackingValues: Ref.ObjectRef<IntArray?>,
    collector: FlowCollector<Set<String>>,
    trackedProgressKeys: Array<String>,
    trackedProgressIndexes: IntArray,
) = FlowCollector<IntArray> { changedProgress ->

    if (previousTrackingValues.element == null) {

        // With no earlier array to compare against, every key counts as changed.
        collector.emit(trackedProgressKeys.toSet())
    } else {

        val changedKeys = trackedProgressKeys.mapIndexedNotNull { index, trackingKey ->

            val progressIndex = trackedProgressIndexes[index]
            // Each tracked index must fit both arrays. With indexes [0, 2], previous [1, 1, 1] and
            // new [1, 1, 5], only the second key is emitted.
            if (checkNotNull(previousTrackingValues.element)[progressIndex] != changedProgress[progressIndex]) trackingKey else null
        }

        // Nothing is emitted when no tracked value changed.
        if (changedKeys.isNotEmpty()) {

            collector.emit(changedKeys.toSet())
        }
    }
    previousTrackingValues.element = changedProgress
}

// Counts open press, focus and hover interactions and redraws the node when one of its flags changes
fun interactionCollector(
    pressCount: Ref.IntRef,
    focusCount: Ref.IntRef,
    hoverCount: Ref.IntRef,
    node: w_2,
) = FlowCollector<app.timeline.TimelineEvent> { interaction ->

    when (interaction) {
        is app.timeline.PressStart -> pressCount.element++
        is app.timeline.PressRelease -> pressCount.element--
        is app.timeline.PressCancel -> pressCount.element--
        is d0.f_2 -> focusCount.element++
        is d0.g_2 -> focusCount.element--
        is d0.d_2 -> hoverCount.element++
        is d0.e_2 -> hoverCount.element--
    }

    // Each count above zero means one interaction is still open; both end and cancel events close
    // a press.
    val pressed = pressCount.element > 0
    val focused = focusCount.element > 0
    val hovered = hoverCount.element > 0

    var changed = false
    if (node.q != pressed) {
        node.q = pressed
        changed = true
    }
    if (node.r != focused) {
        node.r = focused
        changed = true
    }
    if (node.s != hovered) {
        node.s = hovered
        changed = true
    }
    // There is at most one redraw per interaction, and only when a flag changed.
    if (changed) {
        r2.f_2.l(node)
    }
}
