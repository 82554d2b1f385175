/*
 * Runs one of twenty-one small callbacks chosen by `taskId`, after casting its three untyped
 * argument slots to the types that branch expects. Ids 0 to 19 each pick their own branch, and any
 * other id falls through to the dialog-event branch. The branches cover several jobs: resuming
 * scroll requests, flipping toggles, building ad impression events, writing a command to a
 * process, swapping composer scope and owner, saving work progress, and showing reward messages.
 * No state is kept between calls apart from the objects the arguments point to. If the argument
 * order or types differ from what the chosen branch casts, the call fails with a
 * ClassCastException when `invoke` runs.
 */
package app.ads.coroutines

import android.app.Activity
import android.net.ConnectivityManager
import androidx.work.impl.WorkDatabase
import app.alerts.DataUnit
import app.bidding.BidHolder
import app.bidding.BidRequest
import app.bidding.BidSettings
import app.collections.ListFactory
import app.collections.Lists
import app.concurrent.Coroutines
import app.config.AppConfig
import app.core.App
import app.db.DbUtil
import app.db.tasks.DaoTask
import app.errors.Preconditions
import app.functions.BoundsSource
import app.geometry.Bounds
import app.layout.LayoutHandle
import app.lazylayout.ItemContent
import app.lazylayout.ItemProvider
import app.lazylayout.ItemScope
import app.lazylayout.ListState
import app.logging.LogConfig
import app.logging.LogLevel
import app.filter.Navigator
import app.navigation.tasks.NavigateTask
import app.ranges.IndexRange
import app.relocation.RelocationNode
import app.rewards.RewardViewModel
import app.rewards.model.RewardKind
import app.rewards.model.ViewModelScopes
import app.rewards.tasks.RewardTask
import app.runtime.Anchor
import app.runtime.ComposeContext
import app.runtime.Composer
import app.runtime.ComputedValue
import app.runtime.MutableValue
import app.runtime.Owner
import app.runtime.SlotWriter
import app.runtime.tracking.TraceSource
import app.runtime.tracking.TrackingScope
import app.servers.ServerList
import app.servers.tasks.ServerListTask
import app.settings.ToggleHolder
import app.tasks.SuspendTask
import app.text.LineReader
import app.trace.StackTraces
import app.trace.TraceFrame
import app.ui.state.DialogEvent
import app.ui.state.PendingState
import app.ui.tasks.MessageTask
import app.units.IntSizes
import app.vpn.VpnSession
import app.worker.WorkData
import app.worker.WorkLogger
import app.worker.WorkState
import app.worker.constraints.NetworkConstraints
import app.worker.progress.WorkProgressUpdater
import com.appodeal.ads.ShowError
import com.appodeal.ads.analytics.models.AdImpressionEvent
import com.appodeal.ads.analytics.models.GeneralAdImpressionParams
import com.appodeal.ads.c5_2
import com.appodeal.ads.d5_2
import com.appodeal.ads.modules.common.internal.adtype.AdType
import com.appodeal.ads.modules.common.internal.adunit.ImpressionLevelData
import com.appodeal.ads.utils.Log
import com.appodeal.ads.x5_2
import com.vv.common.util.RewardType
import com.vv.ovpn.OvpnProcessClient
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.util.NoSuchElementException
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The argument slots are typed `Any?`, so pairing a `taskId` with the wrong values only surfaces
 * at `invoke` time as a failed cast.
 */
class DispatchTask(val args: Any?, val secondArg: Any?, val thirdArg: Any?, val taskId: Int) : () -> Any? {
    /**
     * Fixes `taskId` to 9, the branch that casts the three stored values to Composer,
     * TrackingScope and Owner; the `context` parameter is not passed on.
     */
    constructor(composer: Composer, scope: TrackingScope, owner: Owner, context: ComposeContext) : this(composer, scope, owner, 9)

    override fun invoke(): Any? {
        // Side-effect-only branches return Unit, while the others return the object they build or
        // the result of the call they delegate to.
        return when (taskId) {
            0 -> {
                val node = args as ScrollIntoViewNode
                val animation = secondArg as ScrollAnimation
                val spec = thirdArg as ScrollIntoViewSpec
                val queue = node.requests
                // Resume every pending request whose bounds are already fully visible
                while (true) {
                    // The vector is read again on each pass because the removal at the bottom of
                    // the loop shrinks it.
                    val vector = queue.items
                    var size = vector.size
                    if (size == 0) {
                        break
                    }
                    if (size == 0) {
                        throw NoSuchElementException("MutableVector is empty.")
                    }
                    // Only the last request is examined, so the loop stops at the first one still
                    // not fully visible. For example, with a queue of [A visible, B hidden], B is
                    // checked first and A stays queued.
                    size--
                    val bounds = (vector.content[size] as ScrollRequest).currentBounds.invoke() as Bounds?
                    if (if (bounds == null) false else !node.isFullyVisible(bounds, node.viewportSize)) {
                        break
                    }
                    // Removing at `size - 1` takes out exactly the request whose bounds were just
                    // checked, before its continuation is resumed.
                    val current = queue.items
                    (current.removeAt(current.size - 1) as ScrollRequest).continuation.resumeWith(Result.success(Unit))
                }
                // Focus tracking is dropped once the focused child's bounds fit in the viewport;
                // it is left on when the child has no bounds.
                if (node.trackingFocusedChild) {
                    val focused = node.focusedChildBounds()
                    if (focused != null && node.isFullyVisible(focused, node.viewportSize)) {
                        node.trackingFocusedChild = false
                    }
                }
                // Runs after the queue has been trimmed and focus tracking updated, so the delta
                // is taken from the node's state at that point.
                animation.targetValue = ScrollIntoViewNode.computeScrollDelta(node, spec)
                Unit
            }
            1 -> {
                val toggle = args as ToggleHolder
                val onChange = secondArg as (Boolean) -> Unit
                val state = thirdArg as MutableValue<Boolean>
                // Example: with `enabled` false, the toggle becomes true, the state is set to
                // true, and then `onChange(true)` runs, so the listener sees a state that already
                // matches.
                toggle.enabled = !toggle.enabled
                state.value = toggle.enabled
                onChange(toggle.enabled)
                Unit
            }
            2 -> {
                val callback = args as com.appodeal.ads.l0_2
                val nativeAd = secondArg as com.appodeal.ads.nativead.a_2
                val impressionData = thirdArg as ImpressionLevelData
                // The native ad and impression data are stored on `callback.a`, and that same
                // object, with its `a` field, is then passed to `w` on the object returned by
                // `y_2.c()`.
                val adObject = callback.a
                adObject.r = nativeAd
                adObject.e(impressionData)
                val manager = com.appodeal.ads.y_2.c()
                val current: d5_2 = callback.a
                manager.w(current.a, current)
                Unit
            }
            3 -> {
                val adUnit = args as com.appodeal.ads.q_2
                val adRequest = secondArg as x5_2
                val adObject = thirdArg as com.appodeal.ads.s0_2
                // The failure goes to `adUnit.g.d` with a null third argument, and the branch
                // returns null.
                val error = ShowError.SdkShowError("Ad network onShow callback wasn't triggered")
                adUnit.g.d(adRequest, adObject, null, error)
                null
            }
            4 -> {
                val adRequest = args as x5_2
                val adObject: d5_2 = secondArg as com.appodeal.ads.s0_2
                val placement = thirdArg as com.appodeal.ads.segments.e_2
                // Builds a render impression event for this request; a missing network key or
                // demand source becomes an empty string, so neither field is null.
                val type: AdType = adRequest.l()
                val adRequestKey = adRequest.j()
                val placementId = placement.a_5.toString()
                val info = adObject.c
                val status = info.d
                val networkKey = info.k ?: ""
                val demandSource = adObject.i?.demandSource ?: ""
                val price = info.f
                val params = GeneralAdImpressionParams(type, adRequestKey, placementId, status, networkKey, demandSource, price)
                AdImpressionEvent.AdViewRender(params)
            }
            5 -> {
                // Same event construction as branch 4, but the arguments are cast to `c5_2` and
                // `d3_2`.
                val adRequest: x5_2 = args as c5_2
                val adObject: d5_2 = secondArg as com.appodeal.ads.d3_2
                val placement = thirdArg as com.appodeal.ads.segments.e_2
                val type: AdType = adRequest.l()
                val adRequestKey = adRequest.j()
                val placementId = placement.a_5.toString()
                val info = adObject.c
                val status = info.d
                val networkKey = info.k ?: ""
                val demandSource = adObject.i?.demandSource ?: ""
                val price = info.f
                val params = GeneralAdImpressionParams(type, adRequestKey, placementId, status, networkKey, demandSource, price)
                AdImpressionEvent.AdViewRender(params)
            }
            // Passes the three strings to `Log.a` and returns whatever it returns.
            6 -> Log.a(args as String, secondArg as String, thirdArg as String)
            7 -> {
                val process = args as Process
                val command = secondArg as String
                val client = thirdArg as OvpnProcessClient
                // `use` closes the writer after the flush, which also closes the process's input
                // stream; reading starts only once the command has been sent.
                BufferedWriter(OutputStreamWriter(process.outputStream)).use { writer ->
                    writer.write(command)
                    writer.flush()
                }
                // Lines are read through a 2048-character buffer and each one goes to a `z_2`
                // handler that shares the `started` flag and the client.
                BufferedReader(InputStreamReader(process.inputStream), 2048).use { reader ->
                    val started = Ref.BooleanRef()
                    // An exception from the line handler ends reading without failing the task
                    try {
                        LineReader.forEachLine(reader, com.ironsource.sdk.controller.z_2(started, client))
                    } catch (e: Exception) {
                    }
                }
                Unit
            }
            8 -> {
                val holder = args as BidHolder
                val request = secondArg as BidRequest
                val settings = thirdArg as BidSettings
                // Throws NullPointerException if the holder has no bidder; the bidder's result
                // becomes the task's result.
                val bidder = holder.bidder!!
                val items = request.items()
                bidder.m(settings.unit.id, items)
            }
            9 -> {
                val composer = args as Composer
                val scope = secondArg as TrackingScope
                val owner = thirdArg as Owner
                val tracker = composer.scopeTracker
                // Each swapped value is captured before it changes, and the nested `finally`
                // blocks put them back in reverse order: the intercept flag first, then owner and
                // input state, then the scope.
                val previousScope = tracker.currentScope
                // Previous scope, owner and input state are restored however the block ends
                try {
                    tracker.currentScope = scope
                    val previousOwner = composer.owner
                    val inputEventScope = composer.inputEventScope
                    val intermediateKeyInput = composer.intermediateKeyInput
                    // Clearing both input fields keeps the outer input state out of the block that
                    // runs with the new owner.
                    composer.inputEventScope = null
                    composer.intermediateKeyInput = null
                    try {
                        composer.owner = owner
                        val interceptOutOfBoundsChildEvents = tracker.interceptOutOfBoundsChildEvents
                        try {
                            tracker.interceptOutOfBoundsChildEvents = false
                            throw NullPointerException()
                        } finally {
                            tracker.interceptOutOfBoundsChildEvents = interceptOutOfBoundsChildEvents
                        }
                    } finally {
                        composer.owner = previousOwner
                        composer.inputEventScope = inputEventScope
                        composer.intermediateKeyInput = intermediateKeyInput
                    }
                } finally {
                    tracker.currentScope = previousScope
                }
            }
            10 -> {
                val computed = args as ComputedValue<*>
                val state = secondArg as ListState
                val scope = thirdArg as ItemScope
                val content = computed.value as ItemContent
                // The current nearest index range and the item content are combined by `e_2` into
                // the map handed to ItemProvider together with the state and scope.
                val range = state.scrollPosition.nearestRange.value as IndexRange
                val keyIndexMap = androidx.compose.foundation.lazy.layout.e_2(range, content)
                ItemProvider(state, content, scope, keyIndexMap)
            }
            11 -> {
                val anchor = args as Anchor?
                val writer = secondArg as SlotWriter
                val source = thirdArg as TraceSource
                // A null anchor means frames are collected from the writer's current group without
                // moving it.
                if (anchor != null) {
                    // Moves forward by the distance from the current group to the anchor. Example:
                    // current group 4 and anchor index 10 give `advanceBy(6)`.
                    writer.advanceBy(writer.anchorIndex(anchor) - writer.currentGroup)
                }
                val frames = StackTraces.collect(writer, null, writer.currentGroup, null)
                // The offset of the last collected frame, if any, selects which nested frames the
                // source returns.
                val lastFrame = Lists.lastOrNull(frames) as TraceFrame?
                val offset: Int? = lastFrame?.offset
                var nested = source.framesFrom(offset)
                // Example: frames [F1, F2 with offset 7] and nested [N1, N2] give [F1, F2,
                // TraceFrame(null, 7), N2].
                if (offset != null && nested.isNotEmpty()) {
                    val head = Lists.first(nested) as TraceFrame
                    val rest = Lists.drop(nested, 1)
                    // The first nested frame is replaced by one carrying only the offset
                    nested = Lists.plus(ListFactory.listOf(TraceFrame(null, offset)), rest)
                }
                // Collected frames come first, followed by the nested ones.
                Lists.plus(frames, nested)
            }
            12 -> {
                val relocation = args as RelocationNode
                val bounds = RelocationNode.localBounds(relocation, secondArg as LayoutHandle, thirdArg as BoundsSource)
                var result: Bounds? = null
                if (bounds != null) {
                    val scrollNode = relocation.scrollNode
                    // A zero viewport size means the scroll node has not been placed yet, so an
                    // illegal-state error is raised instead of computing an offset.
                    if (IntSizes.isEqual(scrollNode.viewportSize, 0L)) {
                        Preconditions.throwIllegalState("Expected BringIntoViewRequester to not be used before parents are placed.")
                    }
                    // Flipping the sign bit of both packed halves negates the offset
                    result = bounds.translate(scrollNode.relocationOffset(bounds, scrollNode.viewportSize) xor -0x7FFFFFFF80000000L)
                }
                // Null when the relocation node yields no local bounds.
                result
            }
            13 -> {
                val scope = args as CoroutineScope
                val state = secondArg as MutableStateFlow<Any?>
                val session = thirdArg as VpnSession
                // The session task is launched on every call, whatever the state holds.
                Coroutines.launch(scope, null, null, SuspendTask(25, session, null), 3)
                // If the state is already pending, a second task is launched with the state;
                // otherwise the state is only set to a new pending value.
                if (state.value is PendingState) {
                    Coroutines.launch(scope, null, null, SuspendTask(26, state, null), 3)
                } else {
                    state.value = PendingState(null)
                }
                Unit
            }
            14 -> {
                val viewModel = args as RewardViewModel
                val rewardKind = secondArg as RewardKind
                val activity = thirdArg as Activity
                val applicationContext = App.instance().applicationContext
                val logger = RewardViewModel.logger
                val message = "call onAdCloseCallBack -> rewardValueError: " + viewModel.rewardValueError +
                        ", mLastRewardValue: " + viewModel.lastRewardValue
                val tag = logger.tag
                val level = LogLevel.Info
                // The message is logged only when the configured minimum severity is Info or
                // lower.
                if ((logger.config as LogConfig).minSeverity.compareTo(level) <= 0) {
                    logger.log(level, tag, message, null)
                }
                val error = viewModel.rewardValueError
                // An error takes priority: the RewardTask is launched and both the error and the
                // last value are cleared, so no success message follows for the same close.
                if (error != null) {
                    Coroutines.launch(ViewModelScopes.scopeOf(viewModel), null, null,
                            RewardTask(error, applicationContext, rewardKind, null, 11), 3)
                    viewModel.rewardValueError = null
                    viewModel.lastRewardValue = null
                } else {
                    val lastRewardValue = viewModel.lastRewardValue
                    if (lastRewardValue != null) {
                        val longValue = lastRewardValue.toLong()
                        val label = activity.getString(2131952359)
                        val text: String
                        if (rewardKind == RewardType.Traffic) {
                            // Traffic rewards are taken as bytes and converted to MiB; a result of
                            // 0 is shown as 1.
                            val megabytes = DataUnit.BYTE.convert(longValue, DataUnit.MiB)
                            val shown = if (megabytes == 0L) 1L else megabytes
                            val unit = applicationContext.getString(2131952102)
                            text = label + ": " + shown + " " + unit
                        } else {
                            // Any reward kind other than Traffic or Time throws
                            // NoWhenBranchMatchedException.
                            if (rewardKind != RewardType.Time) {
                                throw NoWhenBranchMatchedException()
                            }
                            // Time rewards are taken as seconds; `toMinutes` truncates, so 90
                            // seconds gives 1 and 45 seconds gives 0, which is then shown as 1.
                            val minutes = TimeUnit.SECONDS.toMinutes(longValue)
                            val shown = if (minutes == 0L) 1L else minutes
                            val unit = applicationContext.getString(2131952103)
                            text = label + ": " + shown + " " + unit
                        }
                        Coroutines.launch(ViewModelScopes.scopeOf(viewModel), null, null,
                                MessageTask(text, viewModel, null, 22), 3)
                        // Clearing the value after the message is launched stops a later close
                        // from repeating the same message.
                        viewModel.lastRewardValue = null
                    }
                }
                Unit
            }
            15 -> {
                val onSelect = args as (RewardKind) -> Unit
                val rewardKind = secondArg as RewardKind
                val selection = thirdArg as MutableStateFlow<Any?>
                onSelect(rewardKind)
                // The selection is reset only after the callback returns, and is left as is if the
                // callback throws.
                selection.value = null
                Unit
            }
            16 -> {
                val registered = args as Ref.BooleanRef
                val connectivityManager = secondArg as ConnectivityManager
                val callback = thirdArg as com.appodeal.ads.network.state.b_2
                // Unregistering a callback that was never registered makes ConnectivityManager
                // throw IllegalArgumentException, so the shared flag guards the call.
                if (registered.element) {
                    WorkLogger.get().debug(NetworkConstraints.TAG, "NetworkRequestConstraintController unregister callback")
                    connectivityManager.unregisterNetworkCallback(callback)
                }
                Unit
            }
            17 -> {
                val scope = args as CoroutineScope
                val servers = secondArg as ServerList
                val config = thirdArg as AppConfig
                Coroutines.launch(scope, null, null, ServerListTask(servers, config, null, 11), 3)
                Unit
            }
            18 -> {
                val scope = args as CoroutineScope
                val visible = secondArg as MutableValue<Boolean>
                val navigator = thirdArg as Navigator
                // The visibility state is cleared before navigation is launched.
                visible.value = false
                Coroutines.launch(scope, null, null, NavigateTask(navigator, null, 2), 3)
                Unit
            }
            19 -> {
                val updater = args as WorkProgressUpdater
                val id = secondArg as UUID
                val data = thirdArg as WorkData
                val workSpecId = id.toString()
                val logger = WorkLogger.get()
                val tag = WorkProgressUpdater.TAG
                logger.debug(tag, "Updating progress for $id ($data)")
                val database: WorkDatabase = updater.workDatabase
                // `b` runs before the lookup, `p` only when the body finishes without throwing,
                // and `f` in every case through the `finally`.
                database.b()
                try {
                    val workSpec = database.w().getWorkSpec(workSpecId)
                    // A missing spec means the worker already finished, so the progress call is
                    // rejected with IllegalStateException.
                    if (workSpec == null) {
                        throw IllegalStateException("Calls to setProgressAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.")
                    }
                    // Progress is stored only for RUNNING work; for any other state a warning is
                    // logged and the data is dropped.
                    if (workSpec.state == WorkState.RUNNING) {
                        val progress = WorkProgress(workSpecId, data)
                        val dao = database.v()
                        DbUtil.performBlocking(dao.database, false, true, DaoTask(26, dao, progress))
                    } else {
                        WorkLogger.get().warning(tag, "Ignoring setProgressAsync(...). WorkSpec ($workSpecId) is not in a RUNNING state.")
                    }
                    database.p()
                } catch (t: Throwable) {
                    WorkLogger.get().error(tag, "Error updating Worker progress", t)
                    throw t
                } finally {
                    database.f()
                }
                null
            }
            else -> {
                // Handles any `taskId` outside 0 to 19. The callback runs only for an unconsumed
                // event, and the visibility state is cleared either way.
                val event = args as DialogEvent
                val onEvent = secondArg as (DialogEvent) -> Unit
                val visible = thirdArg as MutableValue<Boolean>
                if (!event.consumed) {
                    onEvent(event)
                }
                visible.value = false
                Unit
            }
        }
    }
}
