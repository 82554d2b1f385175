/*
 * Packs many unrelated two-argument callbacks into one Function2 class, where the caseIndex fixed
 * at construction picks which of the 29 numbered cases, or the fallback for any other index, runs
 * on each invoke. Cases fall into a few families: factories that resolve objects from a dependency
 * scope, folds over coroutine context elements, save functions for restorable state, composable
 * bodies that drive a UiComposer, serializer lookups, an address comparator and a failure callback
 * for a pending update. Each case casts both arguments to the types it expects, so a caller
 * passing other types gets a ClassCastException. Composable cases share state only through the
 * composer's remembered slots, and one case caches a built icon in a static field.
 */
package app.lambdas

import android.content.Context

import androidx.compose.foundation.layout.c_2

import callbackscreen.CallbackScreen

import com.vv.common.data.db.CommonDb

import commonmodule.SharedDefaults

import composeutil.NodeKeys

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.ThreadContextElement
import coroutinecontext.ThreadState

import counterscreen.CounterScreen

import filepaths.FilePath
import okio.FileSystem

import gestures.ScrollAxis

import graphics.Colors
import graphics.SolidFill

import injectparams.DefinitionParameters

import scopes.ScopeInstance as DependencyScope

import items.Item

import java.net.Inet4Address
import java.net.Inet6Address
import java.net.InetAddress
import java.util.concurrent.CancellationException

import kotlin.reflect.KClass
import kotlin.reflect.KType
import okio.Path.Companion.toPath

import layout.Arrangements
import layout.ColumnPolicies
import layout.Spacers

import listscreen.ListScreen

import mainscreen.MainScreen

import material.IconViews
import material.TextViews

import org.zaldetra.sdk.ads.banner.refresh.BannersCacheImpl

import preferences.settingsDataStore

import previewscreen.PreviewScreen

import profilescreen.ProfileScreen

import runtime.ComposeSupport
import runtime.ComposerScope
import runtime.Slots
import runtime.SnapshotValue
import runtime.UiComposer

import sampledata.SampleData

import saveable.RegistryEntry
import saveable.SaveableHolder
import saveable.SaverContext

import serialcore.SwitchFunction1

import serialmodules.EmptyModules

import serialsupport.SerializerLookup

import serialtypes.TypeArgumentLambda

import storage.ProcessCoordinator
import storage.UpdateRequest

import support.Shortcuts
import support.StringResources

import text.ScrollerPosition

import theme.ThemeValues

import trackeditems.TrackedItem

import ui.Alignments
import ui.ModifierSupport
import ui.Modifiers

import uinode.NodeSetters

import vector.FillTypes
import vector.VectorImageBuilder

import vectorpath.PathSteps

/**
 * Each instance is stateless apart from caseIndex, so one instance can be invoked any number of
 * times; the index is read on every call rather than bound to a separate function object.
 */
class SwitchFunction2(@JvmField val caseIndex: Int) : Function2<Any?, Any?, Any?> {

    /**
     * The first argument is dropped entirely, so SwitchFunction2(5, 3) behaves exactly like
     * SwitchFunction2(3).
     */
    constructor(ignored: Int, caseIndex: Int) : this(caseIndex)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any?, second: Any?): Any? {
        // These three values are fetched on every call even though only some cases read them:
        // emptyModule feeds cases 22 and 23, modifierRoot feeds cases 5, 19 and 20, and emptySlot
        // is the marker the remembering cases compare against.
        val emptyModule = EmptyModules.empty
        val modifierRoot = Modifiers.empty
        val emptySlot = Slots.empty
        when (caseIndex) {
            0 -> {
                val bind = first as DependencyScope
                val ce = second as DefinitionParameters
                // The scope lookup passes a null qualifier, so it asks for the unqualified
                // CommonDb binding; the parameters object is cast but never read, and the result
                // is the DAO taken from that database rather than the database itself.
                val bitm = bind.resolve(CommonDb::class, null) as CommonDb
                return bitm.getLitDao()
            }
            1 -> {
                val bind = first as DependencyScope
                val ce = second as DefinitionParameters
                // Both arguments are only cast and then ignored, so every call returns the same
                // SharedDefaults.value no matter what scope or parameters are given.
                return SharedDefaults.value
            }
            2 -> {
                val iter = first as Int
                val sv = second as CoroutineContext.Element
                // The element is ignored and only the Int accumulator is incremented, so folding a
                // context of three elements from 0 with this case yields 3.
                return iter + 1
            }
            3 -> {
                val everyItem = first as SaverContext
                val se = second as ScrollerPosition
                // The saved form is a two-item list of the scroll offset and a Boolean that is
                // true only for a vertical axis; a horizontal scroller at offset 40 saves as [40,
                // false].
                return Shortcuts.listOfTwo(
                    se.offset,
                    (se.orientationState as SnapshotValue<*>).value as ScrollAxis == ScrollAxis.Vertical
                )
            }
            4 -> {
                val par = first as UiComposer
                val positive = second as Int
                // The low bit of the changed flags is passed as the first argument, and the second
                // is false only when the two low bits equal exactly 2; for flags 2 that gives (0,
                // false), while flags 3 gives (1, true).
                if (par.shouldExecute(positive and 1, (positive and 3) != 2)) {
                    TextViews.text(
                        StringResources.get(2131951773, par),
                        null,
                        0L,
                        0L,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        par,
                        0,
                        0,
                        262142
                    )
                } else {
                    // When the composer reports nothing to execute, the whole group is skipped, so
                    // none of the text call runs on that pass.
                    par.skipToGroupEnd()
                }
                return Unit
            }
            5 -> {
                val par = first as UiComposer
                val positive = second as Int
                if (par.shouldExecute(positive and 1, (positive and 3) != 2)) {
                    val modifier = c_2.a
                    val centerHorizontal = Alignments.horizontalCenter
                    // Case 5 lays out a column whose children are centered horizontally and
                    // arranged with the centered arrangement; the 54 is forwarded unchanged to the
                    // policy builder.
                    val measurePolicy = ColumnPolicies.measurePolicy(Arrangements.centered, centerHorizontal, par, 54)
                    val keyHash = par.compoundKeyHash.hashCode()
                    val locals = par.currentLocals()
                    val materialized = ModifierSupport.materialize(par, modifier)
                    val factory = NodeSetters.nodeFactory
                    // The node must be started before any setter runs: on first insertion a new
                    // node is created from the factory, otherwise the existing node is reused, and
                    // the setters below then write into whichever node is current.
                    par.startReusableNode()
                    if (par.inserting) {
                        par.createNode(factory)
                    } else {
                        par.useNode()
                    }
                    ComposeSupport.set(par, measurePolicy, NodeSetters.setMeasurePolicy)
                    ComposeSupport.set(par, locals, NodeSetters.setLocals)
                    val setKeyHash = NodeSetters.setKeyHash
                    // The key hash is written only on insertion or when the remembered value no
                    // longer equals it, which avoids rewriting an unchanged key on every
                    // recomposition.
                    if (par.inserting || par.rememberedValue() != keyHash) {
                        NodeKeys.applyKeyHash(keyHash, par, keyHash, setKeyHash)
                    }
                    ComposeSupport.set(par, materialized, NodeSetters.setModifier)
                    // Children follow in this order: a spacer of the theme spacing, a text, a
                    // spacer of twice that spacing, then a second text; reordering them changes
                    // the column's visual order.
                    Spacers.spacer(par, c_2.c(modifierRoot, ThemeValues.current(par).spacing))
                    TextViews.text(
                        StringResources.get(2131951774, par),
                        null,
                        0L,
                        0L,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        par,
                        0,
                        0,
                        262142
                    )
                    // The multiplier is applied to the current theme spacing, so a spacing of 8
                    // gives a 16 gap before the last text.
                    Spacers.spacer(par, c_2.c(modifierRoot, ThemeValues.current(par).spacing * 2))
                    TextViews.text(
                        StringResources.get(2131952262, par),
                        null,
                        0L,
                        0L,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        par,
                        0,
                        0,
                        262142
                    )
                    // This closes the node opened by startReusableNode above; without it the
                    // children emitted after this point would nest inside this column.
                    par.end(true)
                } else {
                    par.skipToGroupEnd()
                }
                return Unit
            }
            6 -> {
                val par = first as UiComposer
                val positive = second as Int
                if (par.shouldExecute(positive and 1, (positive and 3) != 2)) {
                    // The first remembered slot holds the first callback; it is built only when
                    // the slot still holds the empty marker, so later compositions reuse the
                    // stored lambda.
                    var remembered: Any? = par.rememberedValue()
                    if (remembered === emptySlot) {
                        remembered = com.appodeal.ads.segments.n_2(23)
                        par.updateRememberedValue(remembered)
                    }
                    val g = remembered as Function0<Unit>
                    // This second read is a separate slot from the first, and it is filled with
                    // its own lambda from the same factory call when empty, so the two callbacks
                    // are distinct objects.
                    var that: Any? = par.rememberedValue()
                    if (that === emptySlot) {
                        that = com.appodeal.ads.segments.n_2(23)
                        par.updateRememberedValue(that)
                    }
                    // Both remembered callbacks are handed to the screen in the same order they
                    // were read, with 0x36 passed through as the flags argument.
                    CallbackScreen.content(g, that as Function0<Unit>, par, 0x36)
                } else {
                    par.skipToGroupEnd()
                }
                return Unit
            }
            7 -> {
                val method = second as CoroutineContext.Element
                if (method is ThreadContextElement<*>) {
                    // counts thread elements; a zero count yields the element itself
                    val previousValue = first as? Int
                    val accumulated = previousValue ?: 1
                    return if (accumulated == 0) method else accumulated + 1
                }
                // Elements that are not ThreadContextElement leave the accumulator untouched, so a
                // start of 0 with one thread element returns that element, a second thread element
                // sees a non-Int and returns 2, and a third returns 3.
                return first
            }
            8 -> {
                val start = first as ThreadContextElement<*>?
                val element = second as CoroutineContext.Element
                // Keeps the first ThreadContextElement found; later ones never replace it.
                return start ?: (element as? ThreadContextElement<*>)
            }
            9 -> {
                val x = first as ThreadState
                val sv = second as CoroutineContext.Element
                if (sv is ThreadContextElement<*>) {
                    // The value and the element are stored at the same index i before the index
                    // advances. Both arrays need room for every ThreadContextElement, or the write
                    // throws.
                    val value = sv.updateThreadContext(x.context)
                    val i = x.index
                    x.values[i] = value
                    x.index = i + 1
                    x.elements[i] = sv
                }
                return x
            }
            10 -> {
                val bind = first as DependencyScope
                val ce = second as DefinitionParameters
                // Only the Context binding is resolved from the scope, and the returned store
                // comes from that context's settingsDataStore property; the parameters argument is
                // not used.
                val ctx = bind.resolve(Context::class, null) as Context
                return ctx.settingsDataStore
            }
            11 -> return BannersCacheImpl.d(first as Pair<Nothing, Nothing>, second as Pair<Nothing, Nothing>)
            12 -> {
                val f = first as SaverContext
                val v = second as SaveableHolder
                // The holder's saved states map is written in place, so entries added or removed
                // here persist in that holder after the call returns.
                val map = v.savedStates as MutableMap<Any?, Any?>
                val registries = v.registries
                val keys = registries.keys
                val values = registries.values
                val metadata = registries.metadata
                // The metadata array holds one 64-bit word per group of eight slots, one byte per
                // slot; lastIndex is the index of the last word scanned, and a three-word array
                // gives lastIndex 1.
                val lastIndex = metadata.size - 2
                if (lastIndex >= 0) {
                    var index = 0
                    while (true) {
                        var slot = metadata[index]
                        // skip groups of eight slots that hold no full entry
                        if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            // For every group before the last this is 8, and for index equal to
                            // lastIndex the shifted sign bit is 1, giving 7; with lastIndex 1,
                            // group 0 checks slots 0 to 7 and group 1 checks slots 8 to 14.
                            val count = 8 - ((index - lastIndex).inv() ushr 31)
                            for (j in 0 until count) {
                                // A slot byte below 128 has its high bit clear, which marks a full
                                // slot whose key and value are live; other bytes are skipped but
                                // the word still shifts by one byte.
                                if ((slot and 0xffL) < 128L) {
                                    // Shifting the group index left by three multiplies it by
                                    // eight, so slot 2 of group 1 maps to position 10 in both the
                                    // keys and values arrays.
                                    val position = (index shl 3) + j
                                    val key = keys[position]
                                    val saved = (values[position] as RegistryEntry).saveState()
                                    // A registry that saves nothing removes its key, so the map
                                    // never keeps an empty list for a registry that had state on a
                                    // previous save.
                                    if (saved.isEmpty()) {
                                        map.remove(key)
                                    } else {
                                        map[key] = saved
                                    }
                                }
                                slot = slot shr 8
                            }
                            if (count != 8) {
                                break
                            }
                        }
                        if (index == lastIndex) {
                            break
                        }
                        index++
                    }
                }
                // Returning null when no registry saved anything lets callers tell an empty result
                // from a map of saved states.
                return if (map.isEmpty()) null else map
            }
            13 -> {
                val unused = first as SaverContext
                // The saver context is ignored and the value is returned unchanged, so this case
                // acts as an identity save.
                return second
            }
            14 -> {
                val prev = first as Item
                val item = second as Item
                val previousKey = (prev as TrackedItem).key
                val current = item as TrackedItem
                // Only the current item's active flag is read; two items with equal keys still
                // compare as not matching if the current one is inactive, whatever the previous
                // item's flag holds.
                return previousKey == current.key && current.active.get()
            }
            15 -> {
                val left = first as InetAddress
                val right = second as InetAddress
                // IPv4 addresses sort before IPv6 addresses
                return if (left is Inet6Address && right is Inet4Address) {
                    1
                } else if (left is Inet4Address && right is Inet6Address) {
                    -1
                } else {
                    // Two addresses of the same family compare as equal, so a stable sort keeps
                    // their original relative order; for example IPv6 then IPv4 gives 1 and moves
                    // the IPv4 address first.
                    0
                }
            }
            16 -> {
                val par = first as UiComposer
                val positive = second as Int
                if (par.shouldExecute(positive and 1, (positive and 3) != 2)) {
                    MainScreen.preview(0, par)
                } else {
                    par.skipToGroupEnd()
                }
                return Unit
            }
            17 -> {
                val par = first as UiComposer
                val positive = second as Int
                if (par.shouldExecute(positive and 1, (positive and 3) != 2)) {
                    var remembered: Any? = par.rememberedValue()
                    if (remembered === emptySlot) {
                        remembered = com.appodeal.ads.segments.n_2(23)
                        par.updateRememberedValue(remembered)
                    }
                    val g = remembered as Function0<Unit>
                    var that: Any? = par.rememberedValue()
                    if (that === emptySlot) {
                        that = com.appodeal.ads.segments.n_2(23)
                        par.updateRememberedValue(that)
                    }
                    MainScreen.content(g, that as Function0<Unit>, par, 0x36)
                } else {
                    par.skipToGroupEnd()
                }
                return Unit
            }
            18 -> {
                val par = first as ComposerScope
                second as Int
                // The Int argument is cast but not read, so the flags always come from
                // updateChangedFlags(1) whatever the caller passed.
                MainScreen.preview(ComposeSupport.updateChangedFlags(1), par)
                return Unit
            }
            19 -> {
                val par = first as UiComposer
                val positive = second as Int
                if (par.shouldExecute(positive and 1, (positive and 3) != 2)) {
                    val modifier = c_2.h(modifierRoot, 32)
                    var g = io.bidmachine.f1_2.c
                    // The built icon is cached in a static field, so the path below is built only
                    // on the first composition that finds the field null and every later call
                    // reuses the same image.
                    if (g == null) {
                        val closeIcon = VectorImageBuilder("Outlined.Close", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val fillType = FillTypes.defaultFill
                        val fill = SolidFill(Colors.black)
                        // The thirteen points outline two crossing diagonal bars on a 24 by 24
                        // grid, and close() joins the last point back to the first.
                        val arg1 = PathSteps(0.toByte(), 3).apply {
                            moveTo(19.0f, 6.41f)
                            lineTo(17.59f, 5.0f)
                            lineTo(12.0f, 10.59f)
                            lineTo(6.41f, 5.0f)
                            lineTo(5.0f, 6.41f)
                            lineTo(10.59f, 12.0f)
                            lineTo(5.0f, 17.59f)
                            lineTo(6.41f, 19.0f)
                            lineTo(12.0f, 13.41f)
                            lineTo(17.59f, 19.0f)
                            lineTo(19.0f, 17.59f)
                            lineTo(13.41f, 12.0f)
                            lineTo(19.0f, 6.41f)
                            close()
                        }
                        val arg2 = arg1.nodes
                        VectorImageBuilder.addPath(closeIcon, arg2, fill)
                        g = closeIcon.build()
                        // Storing the image before drawing it means the cache is filled even on
                        // the first pass, so the next call skips straight to the icon.
                        io.bidmachine.f1_2.c = g
                    }
                    // The icon is drawn with the content description Close and tinted with the
                    // neutral color at 0.6 alpha.
                    IconViews.icon(g, "Close", modifier, Colors.withAlpha(0.6f, Colors.neutral), par, 0xDB0, 0)
                } else {
                    par.skipToGroupEnd()
                }
                return Unit
            }
            20 -> {
                val par = first as UiComposer
                val positive = second as Int
                if (par.shouldExecute(positive and 1, (positive and 3) != 2)) {
                    val modifier = c_2.b(modifierRoot, 1.0f)
                    val measurePolicy = ColumnPolicies.measurePolicy(Arrangements.centered, Alignments.horizontalCenter, par, 54)
                    val keyHash = par.compoundKeyHash.hashCode()
                    val locals = par.currentLocals()
                    val materialized = ModifierSupport.materialize(par, modifier)
                    val factory = NodeSetters.nodeFactory
                    par.startReusableNode()
                    if (par.inserting) {
                        par.createNode(factory)
                    } else {
                        par.useNode()
                    }
                    ComposeSupport.set(par, measurePolicy, NodeSetters.setMeasurePolicy)
                    ComposeSupport.set(par, locals, NodeSetters.setLocals)
                    val setKeyHash = NodeSetters.setKeyHash
                    // Same conditional key write as in case 5: on reuse with an unchanged key hash
                    // the setter is skipped.
                    if (par.inserting || par.rememberedValue() != keyHash) {
                        NodeKeys.applyKeyHash(keyHash, par, keyHash, setKeyHash)
                    }
                    ComposeSupport.set(par, materialized, NodeSetters.setModifier)
                    TextViews.text(
                        "This is My content",
                        null,
                        0L,
                        0L,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        par,
                        6,
                        0,
                        262142
                    )
                    // Closes the column node started above so that the text emitted inside it
                    // stays its only child.
                    par.end(true)
                } else {
                    par.skipToGroupEnd()
                }
                return Unit
            }
            21 -> {
                val par = first as UiComposer
                val positive = second as Int
                if (par.shouldExecute(positive and 1, (positive and 3) != 2)) {
                    var remembered: Any? = par.rememberedValue()
                    if (remembered === emptySlot) {
                        remembered = com.appodeal.ads.segments.n_2(23)
                        par.updateRememberedValue(remembered)
                    }
                    ListScreen.content(
                        null,
                        null,
                        remembered as Function0<Unit>,
                        ListScreen.defaultContent,
                        par,
                        3456,
                        3
                    )
                } else {
                    par.skipToGroupEnd()
                }
                return Unit
            }
            22 -> {
                val clazz = first as KClass<*>
                val typeArguments = second as List<KType>
                // The non-null assertion throws a NullPointerException if no serializers are found
                // for the type arguments, so this case never returns a partial result for
                // unresolved arguments.
                val serializers = SerializerLookup.forTypeArguments(emptyModule, typeArguments, true)!!
                return SerializerLookup.parametrizedOrNull(
                    clazz,
                    serializers,
                    TypeArgumentLambda(typeArguments, 1)
                )
            }
            23 -> {
                val clazz = first as KClass<*>
                val typeArguments = second as List<KType>
                val serializers = SerializerLookup.forTypeArguments(emptyModule, typeArguments, true)!!
                val serializer = SerializerLookup.parametrizedOrNull(
                    clazz,
                    serializers,
                    TypeArgumentLambda(typeArguments, 2)
                )
                // A found serializer is wrapped as nullable, while a missing one stays null
                // instead of being wrapped.
                return if (serializer != null) Shortcuts.nullable(serializer) else null
            }
            24 -> {
                val par = first as UiComposer
                val positive = second as Int
                if (par.shouldExecute(positive and 1, (positive and 3) != 2)) {
                    var remembered: Any? = par.rememberedValue()
                    if (remembered === emptySlot) {
                        remembered = com.appodeal.ads.segments.n_2(23)
                        par.updateRememberedValue(remembered)
                    }
                    ProfileScreen.header(
                        "sample.user",
                        remembered as Function0<Unit>,
                        par,
                        0x36
                    )
                } else {
                    par.skipToGroupEnd()
                }
                return Unit
            }
            25 -> {
                val par = first as UiComposer
                val positive = second as Int
                if (par.shouldExecute(positive and 1, (positive and 3) != 2)) {
                    var remembered: Any? = par.rememberedValue()
                    if (remembered === emptySlot) {
                        // The remembered callback here is a SwitchFunction1 instance created once
                        // and then reused, and it is cast to a function from String to Unit for
                        // the body.
                        remembered = SwitchFunction1(15)
                        par.updateRememberedValue(remembered)
                    }
                    val g = remembered as Function1<String, Unit>
                    ProfileScreen.body(
                        SampleData.items,
                        g,
                        par,
                        3456,
                        3
                    )
                } else {
                    par.skipToGroupEnd()
                }
                return Unit
            }
            26 -> {
                val message = first as UpdateRequest
                val updateDeferred = second as Throwable?
                val ack = message.ack
                // A null Throwable means no specific failure was given, so a CancellationException
                // with a fixed message is used in its place, making sure the ack is always
                // completed exceptionally.
                val failure = updateDeferred
                    ?: CancellationException("DataStore scope was cancelled before updateData could complete")
                // Completing the ack exceptionally fails whoever waits on it with this Throwable;
                // the update itself is not retried here.
                ack.completeExceptionally(failure)
                return Unit
            }
            27 -> {
                val par = first as UiComposer
                val positive = second as Int
                if (par.shouldExecute(positive and 1, (positive and 3) != 2)) {
                    val content = 0
                    var remembered: Any? = par.rememberedValue()
                    if (remembered === emptySlot) {
                        remembered = com.appodeal.ads.segments.n_2(23)
                        par.updateRememberedValue(remembered)
                    }
                    CounterScreen.content(
                        content,
                        remembered as Function0<Unit>,
                        par,
                        0x36
                    )
                } else {
                    par.skipToGroupEnd()
                }
                return Unit
            }
            28 -> {
                val par = first as ComposerScope
                second as Int
                PreviewScreen.preview(ComposeSupport.updateChangedFlags(7), par)
                return Unit
            }
            else -> {
                val path = first as FilePath
                second as FileSystem
                // Any index outside 0 to 28, including negatives, lands in this branch. The path
                // bytes are decoded as UTF-8 and parsed by Okio with normalization on, so a path
                // such as a/./b/../c becomes a/c before it is turned back into a string.
                val normalized = path.bytes.utf8().toPath(true).toString()
                // The coordinator is built from the normalized string only; the file system
                // argument is cast but never used.
                return ProcessCoordinator(normalized)
            }
        }
    }
}
