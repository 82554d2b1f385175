/*
 * Implements one FlowCollector whose emit switches on an integer case to act as many small
 * collectors: interaction trackers for ripple, hover, focus and press state, paging forwarders,
 * flow operators like take-while, first-match, on-each and error capture, ad-state mappers, and an
 * animation retargeter. Each case casts the untyped source and sink to the types it needs, so the
 * case number and the objects passed in must match, or a ClassCastException is thrown on the first
 * emit. Several cases mutate caller-owned holders (Ref objects, lists, MutableState) that the
 * caller reads after or during collection. Cases 7 and 8 end collection by throwing
 * StopReasonException carrying this instance, which the surrounding operator is expected to match
 * against its own collector.
 */
package app.flow

import ads.manager.AdsManager
import ads.AdState
import ads.BannerAd
import ads.InterstitialAd
import ads.show.LoadedState
import ads.wrapper.AbstractAdWrapper
import android.os.Build
import android.util.Log
import androidx.compose.material.ripple.RippleNode
import animation.AnimatedValue
import animation.Animatables
import animation.Easings
import animation.SpecFactory
import blocks.SuspendAction
import app.ads.coroutines.SuspendTask
import collectionutils.ListUtils
import constraints.ConstraintsHelper
import constraints.Request
import datastore.ConfigKey
import app.datastore.EmitSuspendState2
import flowcontrol.StopReasonException
import flows.StartMarker
import flows.StateWrapper
import app.background.TaskCoroutine
import interaction.Cancel
import app.ads.coroutines.ContinuationBlock
import interaction.DragEnd
import interaction.FocusEnter
import interaction.FocusExit
import interaction.FocusStart
import interaction.FocusStop
import interaction.HoverEnter
import interaction.HoverExit
import interaction.PressEnd
import interaction.PressStart
import interaction.SettingsChange
import jobs.AnimationStep
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lists.ListHolderState
import app.logging.LogConfig
import app.logging.LogLevel
import app.logging.Logger2
import nodes.ComposeUtilsHolder
import paging.ComposeUtils
import paging.PageEvent
import paging.PageReceiver
import paging.PageUpdate
import paging.PagingListener
import app.paging.flow.PagingDataHolder
import ripple.RippleState
import state.MutableState
import tracking.InteractionTracker
import ui.ListHolder
import ads.vendor.VendorSelector
import app.work.query.WorkSpec

/**
 * Flow collector whose behaviour is selected by [caseId]; [source] and [sink]
 * hold the objects each case works with.
 */
class MultiCollector(
    val caseId: Int,
    val source: Any?,
    val sink: Any?,
) : FlowCollector<Any?> {

    /**
     * Builds the case-7 collector: values are forwarded to collector only while predicate holds.
     */
    constructor(
        predicate: suspend (Any?) -> Boolean,
        collector: FlowCollector<Any?>,
    ) : this(7, predicate, collector)

    /**
     * Emits StartMarker.START to the sink collector at most once per BooleanRef. The ref is set
     * before emitting, so later positive counts do nothing. Zero or negative counts never set the
     * flag, so for counts 0, 0, 3, 5 only the 3 emits.
     */
    suspend fun emitWhenPositive(count: Int) {
        val state: Ref.BooleanRef = source as Ref.BooleanRef
        if (count <= 0) return
        if (!state.element) {
            state.element = true
            val collector: FlowCollector<Any?> = sink as FlowCollector<Any?>
            collector.emit(StartMarker.START)
        }
    }

    /**
     * Dispatches on caseId; any id outside 0 to 14 falls into the animation branch at the end.
     */
    override suspend fun emit(value: Any?) {
        when (this.caseId) {
            0 -> {
                val delta: ContinuationBlock = value as ContinuationBlock
                val ripple: RippleNode = source as RippleNode
                val scope: CoroutineScope = sink as CoroutineScope
                // A SettingsChange does not touch the interaction list; it is passed straight to
                // one of the two ripple handlers, then processing stops.
                if (delta is SettingsChange) {
                    if (ripple.w_4) {
                        ripple.K0(delta)
                    } else {
                        ripple.x.a(delta)
                    }
                    return
                }

                var indication: RippleState? = ripple.t
                // The RippleState is created lazily on the first non-settings interaction,
                // starting at alpha 0 with an empty list. It is stored back on the node after
                // invalidation so later emits reuse it.
                if (indication == null) {
                    indication = RippleState().apply {
                        this.bounded = ripple.q
                        this.alphaProvider = ripple.s
                        this.animatedAlpha = Animatables.create(0.0f)
                        this.interactions = ArrayList<ContinuationBlock>()
                    }
                    ComposeUtilsHolder.invalidate(ripple)
                    ripple.t = indication
                }

                val interactions: ArrayList<ContinuationBlock> =
                    indication.interactions as ArrayList<ContinuationBlock>
                // Each end event removes the start event it references. An end whose start was
                // never added leaves the list unchanged.
                if (delta is PressStart) {
                    interactions.add(delta)
                } else if (delta is PressEnd) {
                    interactions.remove(delta.start)
                } else if (delta is HoverEnter) {
                    interactions.add(delta)
                } else if (delta is HoverExit) {
                    interactions.remove(delta.start)
                } else if (delta is FocusEnter) {
                    interactions.add(delta)
                } else if (delta is FocusExit) {
                    interactions.remove(delta.start)
                } else {
                    // Interactions other than the listed kinds return here without changing the
                    // list or restarting any animation.
                    if (delta !is DragEnd) return
                    interactions.remove(delta.start)
                }

                // The interaction that should drive the ripple is taken from the current list.
                // Work is done only when it differs from the one already shown, so repeated events
                // with the same outcome launch no new animation.
                val targetInteraction: ContinuationBlock? =
                    ListUtils.elementOrNull(interactions) as ContinuationBlock?
                if (indication.currentInteraction != targetInteraction) {
                    if (targetInteraction != null) {
                        (indication.alphaProvider as Function0<*>).invoke()
                        // Hover and focus use a 45 ms spec, press uses the shared default. For
                        // example, a HoverEnter arriving while nothing is shown animates alpha to
                        // 0.1 over 45 ms.
                        val targetAlpha: Float = when (targetInteraction) {
                            is PressStart -> 0.08f
                            is HoverEnter -> 0.1f
                            is FocusEnter -> 0.16f
                            else -> 0.0f
                        }
                        val animSpec = when {
                            targetInteraction is PressStart -> SpecHolder.defaultSpec
                            targetInteraction is HoverEnter -> SpecFactory(
                                durationMillis = 45,
                                easing = Easings.defaultEasing,
                            )
                            targetInteraction is FocusEnter -> SpecFactory(
                                durationMillis = 45,
                                easing = Easings.defaultEasing,
                            )
                            else -> SpecHolder.defaultSpec
                        }
                        scope.launch(
                            block = RippleAlphaTask(indication, targetAlpha, animSpec, null),
                        )
                    } else {
                        // With no interaction left, the exit spec depends on the interaction being
                        // cleared: 150 ms for focus, the default otherwise.
                        val animSpec = when (indication.currentInteraction) {
                            is PressStart -> SpecHolder.defaultSpec
                            is HoverEnter -> SpecHolder.defaultSpec
                            is FocusEnter -> SpecFactory(
                                durationMillis = 150,
                                easing = Easings.defaultEasing,
                            )
                            else -> SpecHolder.defaultSpec
                        }
                        scope.launch(
                            block = SuspendTask(indication, animSpec, null, 6),
                        )
                    }
                    // Recorded after launching, so the next emit compares against the newly
                    // targeted interaction.
                    indication.currentInteraction = targetInteraction
                }
            }
            // Hover tracker: the MutableState is true while at least one HoverEnter without its
            // matching HoverExit is in the list. It is written on every emit, including for
            // unrelated interaction types.
            1 -> {
                val interaction: ContinuationBlock = value as ContinuationBlock
                val interactions: ArrayList<ContinuationBlock> =
                    source as ArrayList<ContinuationBlock>
                if (interaction is HoverEnter) {
                    interactions.add(interaction)
                } else if (interaction is HoverExit) {
                    interactions.remove(interaction.start)
                }
                (sink as MutableState<Boolean>)
                    .setValue(interactions.isNotEmpty())
            }
            // Keeps a running balance: FocusStart adds one, FocusStop or Cancel subtracts one. Two
            // starts and one stop leave 1, so the host stays active.
            2 -> {
                val delta: ContinuationBlock = value as ContinuationBlock
                val pressedCount: Ref.IntRef = source as Ref.IntRef
                if (delta is FocusStart) {
                    pressedCount.element += 1
                } else if (delta is FocusStop) {
                    pressedCount.element -= 1
                } else if (delta is Cancel) {
                    pressedCount.element -= 1
                }

                val shouldBePressed: Boolean = pressedCount.element > 0
                val host: ListHolder = sink as ListHolder
                // Writes and invalidates only on a change, so events that keep the same active
                // state trigger no recomposition.
                if (host.active != shouldBePressed) {
                    host.active = shouldBePressed
                    ComposeUtilsHolder.invalidateState(host)
                }
            }
            // Forwards each update unchanged to the helper together with the receiver.
            3 -> {
                val update: PageUpdate = value as PageUpdate
                ComposeUtils.handleUpdate(
                    source as ComposeUtils,
                    sink as PageReceiver,
                    update,
                )
            }
            4 -> {
                val event: PageEvent = value as PageEvent
                // Priority 2 is Log.VERBOSE, so the event is logged only when verbose logging is
                // enabled for the Paging tag.
                if (Build.ID != null) {
                    if (Log.isLoggable("Paging", 2)) {
                        Log.v("Paging", "Collected $event", null)
                    }
                }

                val holder: PagingDataHolder = source as PagingDataHolder
                // The event is handled by a SuspendAction run on the holder's context, and this
                // emit suspends until it finishes. That back-pressures the upstream flow.
                withContext(
                    holder.context,
                    SuspendAction(event, holder, sink as PagingListener, null, 24),
                )
            }
            5 -> {
                val settings: EmitSuspendState2 = value as EmitSuspendState2
                val configKey: ConfigKey = sink as ConfigKey
                // A missing or null setting for the key resolves to "Global" before being emitted.
                val resolvedString: String =
                    settings.get(configKey) as String? ?: "Global"
                (source as FlowCollector<Any?>).emit(resolvedString)
            }
            // Passes each value through and records a downstream failure in the shared ref before
            // rethrowing it, so the caller can tell which exception came from downstream.
            6 -> {
                val state: Ref.ObjectRef<Throwable?> = sink as Ref.ObjectRef<Throwable?>
                val upstream: FlowCollector<Any?> = source as FlowCollector<Any?>
                try {
                    upstream.emit(value)
                } catch (error: Throwable) {
                    state.element = error
                    throw error
                }
            }
            // Take-while behaviour: values pass until the first one failing the predicate. That
            // value is not emitted, and the exception stops collection.
            7 -> {
                val predicate: suspend (Any?) -> Boolean =
                    source as suspend (Any?) -> Boolean
                val matches: Boolean = predicate(value)
                if (matches) {
                    (sink as FlowCollector<Any?>).emit(value)
                } else {
                    throw StopReasonException(this)
                }
            }
            // First-match behaviour: non-matching values are dropped silently. The first match is
            // stored in the ref and collection stops at once, so at most one value is captured.
            8 -> {
                val predicate: suspend (Any?) -> Boolean =
                    source as suspend (Any?) -> Boolean
                val matches: Boolean = predicate(value)
                if (matches) {
                    val state: Ref.ObjectRef<Any?> = sink as Ref.ObjectRef<Any?>
                    state.element = value
                    throw StopReasonException(this)
                }
            }
            // The action runs before the value is forwarded, and an exception from the action
            // prevents the forward.
            9 -> {
                val action: suspend (Any?) -> Unit =
                    sink as suspend (Any?) -> Unit
                val collector: FlowCollector<Any?> = source as FlowCollector<Any?>
                action(value)
                collector.emit(value)
            }
            10 -> {
                // Any Number is accepted and truncated to Int, so 0.9 becomes 0 and does not
                // trigger the start marker.
                val count: Int = (value as Number).toInt()
                emitWhenPositive(count)
            }
            11 -> {
                val delta: ContinuationBlock = value as ContinuationBlock
                val tracker: InteractionTracker = sink as InteractionTracker
                val shared: ListHolderState = source as ListHolderState
                // Unlike case 0, presses are added here too. Every end event type, including
                // Cancel, removes its start.
                if (delta is PressStart ||
                    delta is HoverEnter ||
                    delta is FocusStart
                ) {
                    shared.add(delta)
                } else if (delta is PressEnd) {
                    shared.remove(delta.start)
                } else if (delta is HoverExit) {
                    shared.remove(delta.start)
                } else if (delta is FocusStop) {
                    shared.remove(delta.start)
                } else if (delta is Cancel) {
                    shared.remove(delta.start)
                }

                // Bit flags: 1 = HoverEnter, 2 = PressStart, 4 = FocusStart.
                var nextFlags: Int = 0
                val items: Array<Any?> = shared.items
                val size: Int = shared.size
                for (index in 0 until size) {
                    val interaction: ContinuationBlock = items[index] as ContinuationBlock
                    if (interaction is PressStart) {
                        nextFlags = nextFlags or 2
                    } else if (interaction is HoverEnter) {
                        nextFlags = nextFlags or 1
                    } else if (interaction is FocusStart) {
                        nextFlags = nextFlags or 4
                    }
                }
                tracker.flags.update(nextFlags)
            }
            // Passes the work spec and request to the constraints helper.
            12 -> {
                val request: Request = value as Request
                val workSpec: WorkSpec = sink as WorkSpec
                (source as ConstraintsHelper).update(workSpec, request)
            }
            13 -> {
                val manager: AdsManager = sink as AdsManager
                val state: AdState = value as AdState
                // The banner is chosen from the flattened ad units on every state change, not from
                // the state value. The state appears only in the log message.
                val adUnits = AdsManager.flattenAdUnits(manager)
                val selectedBanner: BannerAd? =
                    VendorSelector.select(VendorSelector.selectionKey(adUnits), adUnits) as BannerAd?
                val logger: Logger2 = manager.getLogger()
                val tag: String = logger.tag
                val level: LogLevel = LogLevel.Debug
                // The message is built only when the logger's minimum severity admits Debug. The
                // price is printed as null when no banner was selected.
                if ((logger.config as LogConfig).minSeverity <= level) {
                    val priceDescription: Int? =
                        if (selectedBanner != null) (selectedBanner as AbstractAdWrapper).price else null
                    logger.log(
                        level,
                        tag,
                        "Banner Ad state has been changed: $state. Price: $priceDescription",
                        null,
                    )
                }
                (source as FlowCollector<Any?>).emit(selectedBanner)
            }
            // Emits true only when an interstitial is selected, it has a state holder, and that
            // state is LoadedState. Every other combination emits false.
            14 -> {
                value as AdState
                val adUnits: ArrayList<*> = sink as ArrayList<*>
                val selectedInterstitial: InterstitialAd? =
                    VendorSelector.select(VendorSelector.selectionKey(adUnits), adUnits) as InterstitialAd?
                var currentState: AdState? = null
                if (selectedInterstitial != null) {
                    val stateHolder: StateWrapper? =
                        (selectedInterstitial as AbstractAdWrapper).stateHolder
                    if (stateHolder != null) {
                        currentState = stateHolder.state.value as AdState
                    }
                }
                val isLoaded: Boolean = currentState is LoadedState
                (source as FlowCollector<Any?>).emit(isLoaded)
            }
            else -> {
                // Both positions are packed Longs. The low 32 bits are read as a Float and
                // compared between the current and target values.
                val target: Long = (value as TaskCoroutine).packed
                val animatable: AnimatedValue = source as AnimatedValue
                val current: Long = (animatable.current() as TaskCoroutine).packed
                // Animate only between two specified values whose second component differs;
                // otherwise jump to the new value directly.
                if ((current and 0x7fffffff7fffffffL) != 9205357640488583168L &&
                    (target and 0x7fffffff7fffffffL) != 9205357640488583168L &&
                    Float.fromBits((current and 0xffffffffL).toInt()) !=
                    Float.fromBits((target and 0xffffffffL).toInt())
                ) {
                    (sink as CoroutineScope).launch(
                        block = AnimationStep(animatable, target, null, 6),
                    )
                } else {
                    // Snapping sets the value at once without launching a coroutine, so no
                    // AnimationStep runs in this branch.
                    animatable.snapTo(TaskCoroutine(target))
                }
            }
        }
    }
}
