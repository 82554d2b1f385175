/*
 * Runs one of four bodies picked by kind, each reading its fixed inputs from captured and extra
 * and casting the call arguments to the types that body expects. Kind 0 handles an event for a
 * LibContainer: it creates the container's event channel and launches its routing coroutine on the
 * first accepted call, then sends a position delta. Kind 2 resolves a typeface and spans it over a
 * text range. Kind 1 and every other kind are composable content that runs or skips its group from
 * the change bits in third. Every path returns Unit, and an argument of the wrong type fails with
 * ClassCastException.
 */
package app.ads.coroutines

import android.graphics.Typeface
import android.text.Spannable
import app.callbacks.AppCallback
import app.lambda.AlignMode
import app.callbacks.DispatchFunction
import channels.AdStatsRecord
import io.sentry.internal.debugmeta.ConnectionHandler
import geometry.ScrollOffset
import input.HostEntry
import items.AppItem
import app.coroutines.CoroutineLauncher
import modifier.NodeLink
import runtime.ComposeState
import runtime.GroupComposer
import runtime.MutableValueState
import runtime.ToggleState
import app.proxy.ui.ActionLambda
import screens.ToggleCheckbox
import spans.TypefaceStyleSpan
import styles.FontSpanInfo
import tracking.PointerTracking
import typography.FontResolver
import typography.ImmutableFont
import typography.StateKind
import units.Dimensions
import widgets.RoutingText

/**
 * Three-argument callback whose body is selected by [kind].
 */
class ContentLambda(
    @JvmField val kind: Int,
    @JvmField val captured: Any?,
    @JvmField val extra: Any?
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(first: Any?, second: Any?, third: Any?): Any? {
        when (kind) {
            0 -> {
                val container = captured as LibContainer
                val callback = extra as AppCallback
                val session = first as HostEntry
                val entry = second as HostEntry
                val constraints = third as ScrollOffset
                // The reset happens before the predicate is checked, so it also applies to calls
                // whose session is rejected.
                container.lastEventTime = 0L
                // A rejected session gets no channel, no tracking and no event.
                if (container.startPredicate.invoke(session) as Boolean) {
                    // The listening flag lets the routing coroutine be launched only once per
                    // container; the channel is created only when absent, so an existing one is
                    // kept.
                    if (!container.listening) {
                        if (container.events == null) {
                            container.events = AdStatsRecord.create(Int.MAX_VALUE, 6, null)
                        }
                        container.listening = true
                        CoroutineLauncher.launch(container.coroutineScope(), null, null, RoutingCoroutine(container, null), 3)
                    }
                    PointerTracking.launchInScope(callback, session, 0L)
                    // The delta is entry.position minus constraints.packedValue per component; for
                    // example, a position of (10, 20) and constraints of (4, 5) give (6, 15).
                    val delta = ScrollOffset.subtract(entry.position, constraints.packedValue)
                    val stats = container.events
                    // trySend does not suspend, and the null check means that no event is sent
                    // when events is null.
                    stats?.trySend(RoutingEvent(delta))
                }
                return Unit
            }
            1 -> {
                val checked = captured as ToggleState
                @Suppress("UNCHECKED_CAST")
                val onToggle = extra as Function1<Any?, Any?>
                val changed = third as Int
                // The composer's change bits decide whether the content has to run.
                val dirty = (changed and 0x11) != 16
                val composer = second as GroupComposer
                // shouldRun gets the low bit of changed and the dirty flag. For example, changed =
                // 16 gives 16 and so dirty is false, while 17 gives 17 with low bit 1 and 0 gives
                // 0, so both of those make dirty true.
                if (composer.shouldRun(changed and 1, dirty)) {
                    ToggleCheckbox(checked, onToggle, composer, 0)
                } else {
                    composer.skipGroup()
                }
                return Unit
            }
            2 -> {
                val target = captured as Spannable
                val host = extra as DispatchFunction
                val spanInfo = first as FontSpanInfo
                val start = second as Int
                val end = third as Int
                val fontFamily = spanInfo.fontFamily
                // When weight, style or synthesis is absent, it falls back to
                // StateKind.defaultWeight, 0 or 65535 before the resolver is called.
                val weight = spanInfo.weight ?: StateKind.defaultWeight
                val style = (spanInfo.style?.value ?: 0)
                val synthesis = (spanInfo.synthesis?.value ?: 65535)
                val handler = host.captured as ConnectionHandler
                val resolved = (handler.resolver as FontResolver).resolve(fontFamily, weight, style, synthesis)
                // An ImmutableFont supplies its Typeface directly. Any other result is passed to
                // io.sentry.g3_2 together with handler.lastResult, and the returned link replaces
                // lastResult before its typeface is read, so the next call passes along this
                // call's link.
                val typeface = if (resolved !is ImmutableFont) {
                    val link = io.sentry.g3_2(resolved, handler.lastResult)
                    handler.lastResult = link
                    link.d as Typeface
                } else {
                    resolved.value as Typeface
                }
                // The span covers start inclusive to end exclusive, and SPAN_EXCLUSIVE_EXCLUSIVE
                // keeps text inserted at either edge outside the span.
                target.setSpan(TypefaceStyleSpan(typeface, 1), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                return Unit
            }
            else -> {
                val item = captured as AppItem
                val status = extra as MutableValueState<*>
                val changed = third as Int
                val dirty = (changed and 0x11) != 16
                val composer = second as GroupComposer
                if (composer.shouldRun(changed and 1, dirty)) {
                    val label = item.title
                    val base = Dimensions.textSize(46)
                    val tint = StateKind.labelWeight
                    // The slot holds the click handler across passes. While it reads
                    // ComposeState.empty, an ActionLambda over status is created and stored, and a
                    // pass that finds a stored handler uses it without allocating a new one.
                    var handler = composer.nextSlot()
                    if (handler === ComposeState.empty) {
                        handler = ActionLambda(status, 13)
                        composer.storeSlot(handler)
                    }
                    val onClick = handler as Function0<*>
                    val clickable = androidx.compose.foundation.a_2.d(NodeLink.base, false, null, null, onClick, 15)
                    RoutingText.render(label, clickable, 0L, base, tint, 0L, AlignMode(3), 0L, 0, false, 0, 0, null, null, composer, 1597440, 0, 261036)
                } else {
                    composer.skipGroup()
                }
                return Unit
            }
        }
    }
}
