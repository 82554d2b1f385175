/*
 * Holds Compose helpers for a dialog that lists server countries, pointer-gesture routines for
 * multi-click selection and long-press dragging, and small formatting and stream-reading
 * utilities. The dialog and its list share one MutableState<Boolean>: the dialog is drawn only
 * while it is true, and both a row click and a dismiss set it back to false. handleDragFling keeps
 * its click count and previous down event on the `delta` object between calls, so the same object
 * has to be passed for every down event for double and triple clicks to be counted.
 * waitForAttachedTasks returns a PointerEvent that fits the starting-event parameter of the two
 * drag routines.
 */
package app.util2

import android.os.Build
import android.view.View
import android.view.autofill.AutofillId
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.awaitLongPressOrCancellation
import androidx.compose.foundation.gestures.drag
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.TextDragObserver
import androidx.compose.foundation.text.selection.SelectionAdjustment
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationDrawerItem
import androidx.compose.material3.NavigationDrawerItemDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerType
import androidx.compose.ui.input.pointer.changedToDownIgnoreConsumed
import androidx.compose.ui.input.pointer.changedToUp
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.res.painterResource
import app.R
import app.ui.vpn.ServerCountryUiState
import app.theme.SpacingTheme
import java.io.DataInputStream
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.StateFlow

internal object AppHelpers {

    var cachedFlag: Boolean? = null
    var cachedConfig: f2.f_2? = null

    /**
     * Draws one NavigationDrawerItem per entry in a vertically scrolling column, so a long country
     * list stays reachable inside the dialog. The `selected` flag of each item comes straight from
     * the entry.
     */
    @Composable
    fun renderItemList(
        ctx: MutableState<Boolean>,
        items: List<ServerCountryUiState>,
        e: (ServerCountryUiState) -> Unit,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState())
        ) {
            for (item in items) {
                val iconResId = item.iconResId
                // an icon id of 0 hides the entry, a missing id shows it without an icon
                if (iconResId == null || iconResId != 0) {
                    // With no icon id the slot is null, so the row is laid out without any icon
                    // space.
                    val p: (@Composable () -> Unit)? = if (iconResId != null) {
                        { Image(painter = painterResource(iconResId), contentDescription = null) }
                    } else {
                        null
                    }
                    val w = item.selected
                    val colors = NavigationDrawerItemDefaults.colors(
                        selectedContainerColor = MaterialTheme.colorScheme.secondaryContainer.copy(alpha = 0.5f)
                    )
                    NavigationDrawerItem(
                        label = { Text(text = item.localizedCountryName) },
                        selected = w,
                        onClick = {
                            e(item)
                            ctx.value = false
                        },
                        icon = p,
                        colors = colors,
                    )
                }
            }
        }
    }

    /**
     * The flow is only collected while the flag is true, because collectAsState sits inside the if
     * block and leaves composition along with the dialog.
     */
    @Composable
    fun showFlowBanner(
        ctx: MutableState<Boolean>,
        connectionModeFlow: StateFlow<List<ServerCountryUiState>>,
        v: (ServerCountryUiState) -> Unit,
    ) {
        if (ctx.value) {
            val connectionMode by connectionModeFlow.collectAsState()
            showAlertDialog(
                title = getStringResource(R.string.usage_access_required),
                content = { renderItemList(ctx, connectionMode, v) },
                contentPadding = PaddingValues(
                    start = SpacingTheme.get().medium,
                    top = SpacingTheme.get().medium,
                    end = SpacingTheme.get().medium,
                    bottom = SpacingTheme.get().small,
                ),
                onDismissRequest = { ctx.value = false },
            )
        }
    }

    /**
     * Skips every Main-pass event until one arrives in which all changes are fresh presses,
     * counted even when already consumed. An event with no changes also passes, because all() is
     * true on an empty list.
     */
    internal suspend fun AwaitPointerEventScope.waitForAttachedTasks(): PointerEvent {
        while (true) {
            val m = awaitPointerEvent(PointerEventPass.Main)
            if (m.changes.all { it.changedToDownIgnoreConsumed() }) {
                return m
            }
        }
    }

    /**
     * Counts consecutive clicks, picks a selection adjustment from the count, starts the selection
     * at the press position, then tracks the drag until the pointer lifts or the drag is
     * cancelled.
     */
    internal suspend fun AwaitPointerEventScope.handleDragFling(
        observer: b6.b_2,
        delta: a3.a_2,
        m: PointerEvent,
    ) {
        val viewConfiguration = delta.d as ViewConfiguration
        val prev = delta.e as PointerInputChange?
        val newDone = m.changes[0]
        // A press counts as a repeat only if it lands within the double-tap timeout after the
        // previous press. Otherwise the count restarts at 1.
        if (prev != null && newDone.uptimeMillis - prev.uptimeMillis < viewConfiguration.doubleTapTimeoutMillis) {
            // a repeated click only counts while it stays within the pointer slop of the previous one
            val slop = if (prev.type == PointerType.Mouse) {
                viewConfiguration.touchSlop * b0.z0.a
            } else {
                viewConfiguration.touchSlop
            }
            if ((prev.position - newDone.position).getDistance() < slop) {
                delta.c++
            } else {
                delta.c = 1
            }
        } else {
            delta.c = 1
        }
        // The current press becomes the reference for the next call's timing and distance checks.
        delta.e = newDone
        val entry = m.changes[0]
        val clicks = delta.c
        // Example: a third press that stays within both the timeout and the slop raises c to 3,
        // which selects Paragraph.
        val velocity = when (clicks) {
            1 -> SelectionAdjustment.None
            2 -> SelectionAdjustment.Word
            else -> SelectionAdjustment.Paragraph
        }
        val startingOffset = entry.position
        val manager = observer.e as y0.s0_2
        val textState: n0.r0_2? = manager.d
        val applied: Boolean
        // When these checks fail, `applied` is false and the method returns before any drag
        // tracking or the final observer.f() call.
        if (manager.l() && manager.o().a.c.length != 0 && textState != null && textState.d() != null) {
            val focusRequester = manager.k
            if (focusRequester != null) {
                x1.r_2.b(focusRequester)
            }
            manager.n = startingOffset
            manager.s = -1
            manager.j(true)
            val range = observer.p(manager.o(), manager.n, true, velocity)
            // Only double and triple clicks record the computed range on the observer.
            if (clicks >= 2) {
                observer.c = true
                observer.d = c3.o0_2(range)
            }
            applied = true
        } else {
            applied = false
        }
        if (!applied) {
            return
        }
        // A Word or Paragraph selection counts as a change from the start, so its release is
        // consumed even when the pointer never moves.
        var fastVelocity = velocity != SelectionAdjustment.None
        // drag returns true when the pointer lifts normally and false when another detector
        // consumes the movement.
        val consumeUp = drag(entry.id) { change ->
            if (observer.onDrag(change.position, velocity)) {
                change.consume()
                fastVelocity = true
            }
        }
        // The lift events are consumed only after a completed drag that changed something, so a
        // plain single click leaves its release to other handlers.
        if (consumeUp && fastVelocity) {
            val changes = currentEvent.changes
            for (i in changes.indices) {
                val change = changes[i]
                if (change.changedToUp()) {
                    change.consume()
                }
            }
        }
        // Runs whether the drag completed or was cancelled.
        observer.f()
    }

    /**
     * Starts a drag only after a long press that stays near the initial press. It then forwards
     * each movement delta to the observer and ends with exactly one of onStop or onCancel.
     */
    internal suspend fun handleDragEnd(
        ctx: AwaitPointerEventScope,
        m: TextDragObserver,
        parsed: PointerEvent,
    ) {
        try {
            val last = parsed.changes.first()
            // A null result means the pointer lifted or was taken before the long press fired, so
            // no observer callback is made.
            val state = ctx.awaitLongPressOrCancellation(last.id) ?: return
            val previousMove = state.position
            val slop = ctx.viewConfiguration
            val tolerance = if (last.type == PointerType.Mouse) slop.touchSlop * b0.z0.a else slop.touchSlop
            // Example: with a tolerance of 8 px, a long press reported 10 px from the initial
            // press is ignored.
            if ((last.position - previousMove).getDistance() >= tolerance) {
                return
            }
            m.onStart(previousMove)
            val completed = ctx.drag(state.id) { change ->
                m.onDrag(change.positionChange())
                change.consume()
            }
            // The lift events are consumed only when the drag ended with a normal release.
            if (completed) {
                val changes = ctx.currentEvent.changes
                for (i in changes.indices) {
                    val change = changes[i]
                    if (change.changedToUp()) {
                        change.consume()
                    }
                }
                m.onStop()
            } else {
                m.onCancel()
            }
        } catch (e: CancellationException) {
            m.onCancel()
            throw e
        }
    }

    /**
     * Accepts either an exact match, or a value wrapped in a single outer pair of parentheses
     * whose trimmed inside equals `expected`. Example: "( abc )" matches "abc", while "(a)(b)" is
     * rejected because depth falls to 0 at index 2, before the last character.
     */
    fun matchesDescriptor(current: String, expected: String?): Boolean {
        return when {
            current == expected -> true
            current.isEmpty() -> false
            else -> {
                // the whole value must be wrapped in one pair of parentheses
                var depth = 0
                var battery = 0
                for (cp in current) {
                    if (battery == 0 && cp != '(') return false
                    when (cp) {
                        '(' -> depth++
                        ')' -> if (--depth == 0 && battery != current.length - 1) return false
                    }
                    battery++
                }
                // The depth check rejects unbalanced input such as "((a)", where depth ends at 1.
                depth == 0 && current.substring(1, current.length - 1).trim() == expected
            }
        }
    }


    /**
     * For [a, b] this gives a leading newline, then "a," and "b" as four-space-indented lines,
     * then a closing "}," that carries the same indent, since prependIndent turns blank lines into
     * the bare indent. An empty collection gives " }".
     */
    fun formatBlock(collection: Collection<*>): String = collection.isNotEmpty()
        .let { if (it) collection.joinToString(",\n", "\n", "\n").prependIndent() + "}," else " }" }


    /**
     * Builds the key from the two fields c and d: br.e_2 joins them directly and br.d_2 joins them
     * with '#'. Any other subtype throws.
     */
    fun io.sentry.config.a_2.toMemberKey(): vq.r_2 =
        when (this) {
            is br.e_2 -> vq.r_2(c + d)
            is br.d_2 -> vq.r_2("$c#$d")
            else -> throw NoWhenBranchMatchedException()
        }

    /**
     * View.autofillId only exists from API 26, so older devices get null.
     */
    fun View.toAutofillId(): t1.n_2? {
        if (Build.VERSION.SDK_INT >= 26) {
            val id: AutofillId = autofillId
            return t1.n_2(id)
        }
        return null
    }

    /**
     * Returns j(extension) only when l(extension) is true, and null otherwise.
     */
    fun <M : dr.m_2<M>, T> dr.m_2<M>.getExtensionOrNull(extension: dr.o_2<M, T>): T? =
        if (l(extension)) j(extension) else null

    /**
     * Returns null for an index at or past the end of the list, including when the field is absent
     * and counts as size 0. The element is passed through extension.a before it is returned.
     */
    fun <M : dr.m_2<M>, T> dr.m_2<M>.getRepeatedExtension(extension: dr.o_2<M, List<T>>, index: Int): T? {
        o(extension)
        val fields = this.b.a
        val descriptor = extension.d
        if (!descriptor.d) {
            throw IllegalArgumentException("getRepeatedField() can only be called on repeated fields.")
        }
        val value = fields.get(descriptor)
        if (index < (if (value == null) 0 else (value as List<*>).size)) {
            o(extension)
            if (!descriptor.d) {
                throw IllegalArgumentException("getRepeatedField() can only be called on repeated fields.")
            }
            val repeated = fields.get(descriptor) ?: throw IndexOutOfBoundsException()
            @Suppress("UNCHECKED_CAST")
            return extension.a((repeated as List<*>)[index]) as T
        }
        return null
    }

    /**
     * Returns true only when every change comes from a mouse, and also for an event with no
     * changes.
     */
    fun PointerEvent.allItemsAreTypeTwo(): Boolean {
        val entries = this.changes
        for (i in entries.indices) {
            if (entries[i].type != PointerType.Mouse) {
                return false
            }
        }
        return true
    }

    fun Collection<*>.joinWithBrace(): String =
        joinToString(separator = ",").prependIndent() + " }".prependIndent()

    fun Collection<*>.joinWithClosingBrace(): String =
        joinToString(separator = ",").prependIndent() + "},".prependIndent()

    /**
     * Reads a big-endian Int count and then that many Ints. Example: a count of 2 followed by 5
     * and 7 yields [5, 7]. A count of 0 or less yields an empty array, and a stream that ends
     * early throws EOFException, which is an IOException.
     */
    @Throws(IOException::class)
    fun getIntArray(inputStream: InputStream): yq.a_2 {
        // a big-endian count followed by that many ints
        val dis = DataInputStream(inputStream)
        val size = dis.readInt()
        val mutableObject =
            (1..size).map {
                dis.readInt()
            }.toIntArray()
        return yq.a_2(*mutableObject)
    }

    /**
     * Rotates the content by [shadowSize] degrees around the Z axis.
     */
    fun Modifier.applyElevation(shadowSize: Float): Modifier {
        // A zero angle returns the same modifier instead of adding a graphics layer.
        if (shadowSize == 0f) return this
        return graphicsLayer(rotationZ = shadowSize)
    }

    @Composable
    @ReadOnlyComposable
    fun getStringResource(@StringRes we: Int): String {
        // Reads Resources from the composition local, which keeps the call usable in a
        // @ReadOnlyComposable.
        val resources = LocalResources.current
        return resources.getString(we)
    }

    @Composable
    @ReadOnlyComposable
    fun getFormattedStringResource(@StringRes we: Int, vararg formatArgs: Any?): String {
        val resources = LocalResources.current
        return resources.getString(we, *formatArgs)
    }
}
