/*
 * Runs one of many unrelated suspend tasks, picked by an integer kind given at construction and
 * applied to a single untyped target that each branch casts to the type it expects. The class
 * itself is the suspend function, so an instance can be passed wherever a suspend (Any?) -> Any?
 * block is wanted, and the argument it receives is ignored. Besides kind and target, the only
 * state is index, which the secondary constructor sets for the list and pager scroll branches.
 * Most branches return Unit, but the self-IP lookup, the two event-draining branches, the fetch
 * and the layout wait return what their inner call produces.
 */
package ads.listeners

import actions.PendingAction
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.animateTo
import androidx.compose.animation.core.spring
import android.view.View
import animations.SettleAnimation
import app.alerts.AlertPlayer
import app.bootstrap.AppContext
import app.home.EventSink
import app.logging.LogConfig
import app.logging.LogLevel
import app.logging.Logger2
import app.messages.MessageSender
import app.selfip.SelfIpDto
import app.selfip.SelfIpLookup
import app.ui.vpn.VpnPresenter
import app.vpn.VpnNotification
import app.vpn.VpnNotificationHelper
import app.vpn.VpnStateHolder
import app.vpn.VpnStopReason
import app.vpn2.BaseVpnService
import cancellation.LayoutListenerRemover
import collectors.ValueCollector
import com.appodeal.ads.api.Device
import com.appodeal.ads.d1_2
import com.appodeal.ads.e0_2
import com.appodeal.ads.ext.logInternal
import com.appodeal.ads.g3_2
import com.appodeal.ads.revenue.RevenueInfo
import com.appodeal.ads.services.i_2
import com.appodeal.ads.services.j
import com.appodeal.ads.y3_2
import com.vv.vpn.VPNStatus
import com.vv.vpn.service.MyVpnService
import consent.ConsentFormLoader
import corestate.LoadingState
import corestate.ReadyState
import events.AppEvent
import hosts.DefaultHostProvider
import hosts.HostProvider
import hosts.HostRegistry
import io.AwaitLayoutListener
import kotlin.coroutines.resume
import kotlin.jvm.internal.c0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import lazylist.ListScrollState
import loaders.loadValues
import measure.HeightInfo
import pager.PagerScrollState
import platform.Platform
import pointer.PointerInputNode
import repository.Repository
import requests.executeRequest
import scrolling.EventDrainBlock
import scrolling.ScrollEventSource
import scrolling.ScrollableTarget
import startup.Starter
import subscriptions.EventSubscriber
import tasks.runDeferredTask
import app.util.Toaster
import units.formatDp
import widgets.EventCollector
import widgets.FlowObserver
import widgets.ValueMapper

/**
 * Suspend block whose work is chosen by [kind]; [target] is the object that work runs on.
 */
@Suppress("UNCHECKED_CAST")
class TaskCoroutine(
    private val kind: Int,
    private val target: Any?,
) : suspend (Any?) -> Any? {

    // Item index used by the scroll blocks (kinds 19 and 20).
    private var index = 0

    /**
     * The primary constructor runs first and index is assigned afterwards, so the value given here
     * replaces the default of zero.
     */
    constructor(
        target: ScrollableTarget,
        index: Int,
        kind: Int,
    ) : this(kind, target) {
        this.index = index
    }

    /**
     * If the target has the wrong type for the chosen kind, the cast throws a ClassCastException.
     * In kinds 3, 4 and 12 that cast comes after the delay, so the exception is only thrown once
     * the wait is over.
     */
    override suspend fun invoke(scope: Any?): Any? {
        return when (kind) {
            0 -> {
                val task = target as DeferredTask
                // The task is prepared only after three seconds, so cancelling during the delay
                // means neither prepare nor runDeferredTask runs.
                delay(3000L)
                task.prepare()
                runDeferredTask(task)
                Unit
            }

            1 -> {
                val channel = (target as ScrollEventSource).events
                // The source's events channel is drained inside a child scope, so this call
                // returns only when that block and any coroutines it starts have finished.
                coroutineScope(EventDrainBlock(0, channel, null))
            }

            2 -> {
                // Tries each source in turn and returns the first valid result.
                val logger = target as Logger2
                // Sources are tried in the order 3, 0, 1, 2, each on the IO dispatcher, and the
                // first valid result wins. If all four are invalid, an empty SelfIpDto is returned.
                val first = withContext(Dispatchers.IO) { SelfIpLookup(logger).lookupVpt(this) }
                if (first.hasAddress) {
                    return first
                }
                val second = withContext(Dispatchers.IO) { SelfIpLookup(logger).lookupBigData(this) }
                if (second.hasAddress) {
                    return second
                }
                val third = withContext(Dispatchers.IO) { SelfIpLookup(logger).lookupIpApi(this) }
                if (third.hasAddress) {
                    return third
                }
                val last = withContext(Dispatchers.IO) { SelfIpLookup(logger).lookupIpfy(this) }
                if (last.hasAddress) last else SelfIpDto()
            }

            3 -> {
                // The connected notification is removed after eight seconds unless the coroutine
                // is cancelled first.
                delay(8000L)
                val helper = target as VpnNotificationHelper
                val id = VpnNotification.VPN_CONNECTED.id
                (helper.notificationManager.value as android.app.NotificationManager).cancel(id)
                Unit
            }

            4 -> {
                // After seven seconds the status is forced to a fatal disconnect, whatever its
                // current value.
                delay(7000L)
                (target as VpnStateHolder).status.update { VPNStatus.Disconnected(VpnStopReason.FATAL) }
                val logger = VpnStateHolder.logger
                val tag = logger.tag
                // The error line is written only when the configured minimum severity is at or
                // below Error.
                if ((logger.config as LogConfig).minSeverity <= LogLevel.Error) {
                    logger.log(LogLevel.Error, tag, "Something went wrong, so we set 'Disconnected' status in force.", null)
                }
                Unit
            }

            5 -> {
                // send suspends while the events channel cannot accept the event, so this branch
                // may wait.
                EventSink.events.send(target as AppEvent)
                Unit
            }

            6 -> {
                // Behaves exactly like kind 5.
                EventSink.events.send(target as AppEvent)
                Unit
            }

            7 -> {
                val info = target as RevenueInfo
                (j.a.value as i_2).b(info)
                e0_2.e?.onAdRevenueReceive(info)
                val registry = e0_2.d.value as y3_2
                (registry.a.value as CoroutineScope).launch(block = RevenueForwarder(registry, info, null, 4))
                Unit
            }

            8 -> {
                executeRequest(target as g3_2, com.appodeal.ads.networking.processors.c_2.b)
                Unit
            }

            9 -> {
                val observer = target as com.appodeal.ads.network.state.c_2
                logInternal("NetworkStateObserver", "Notify listeners (${observer.b.size}) about available network")
                val activeNetworkInfo = observer.d?.activeNetworkInfo
                val networkType = activeNetworkInfo?.type
                // The type is stored on the observer before listeners are notified. Example: type
                // 0 with subtype 13 matches no listed subtype and becomes MOBILE_4G, while a null
                // activeNetworkInfo gives a null type and CONNECTIONTYPE_UNKNOWN.
                observer.c = when (networkType) {
                    0 -> when (activeNetworkInfo?.subtype) {
                        0 -> Device.ConnectionType.MOBILE_UNKNOWN
                        3, 5, 6, 8, 9, 10, 12, 14, 15, 17 -> Device.ConnectionType.MOBILE_3G
                        1, 2, 4, 7, 11, 16 -> Device.ConnectionType.MOBILE_2G
                        else -> Device.ConnectionType.MOBILE_4G
                    }
                    1 -> Device.ConnectionType.WIFI
                    9 -> Device.ConnectionType.ETHERNET
                    else -> Device.ConnectionType.CONNECTIONTYPE_UNKNOWN
                }
                // The notification block runs on the main thread, and this branch suspends until
                // it completes.
                withContext(Dispatchers.Main, com.appodeal.ads.network.state.a_2(observer, null))
                Unit
            }

            10 -> {
                val loader = target as ConsentFormLoader
                val formProvider = loader.formProvider as com.appodeal.ads.utils.reflection.a_2
                val applicationContext = (loader.contextProvider as com.appodeal.ads.context.g_2).a.applicationContext
                // The result is a Result, so exactly one of onSuccess or onFailure fires and the
                // loader receives one action per call.
                val result = formProvider.a(applicationContext)
                result
                    .onSuccess { form -> loader.dispatch(com.appodeal.ads.regulator.d_2(form)) }
                    .onFailure { error -> loader.dispatch(com.appodeal.ads.regulator.c_2(error)) }
                Unit
            }

            11 -> {
                val observer = target as FlowObserver
                // collect returns only when the source flow completes, so this branch stays active
                // for as long as the flow is live.
                observer.source.flow.collect(ValueCollector(2, c0_2(), observer))
                Unit
            }

            12 -> {
                // The pending action runs 750 ms later on Main.immediate, which skips a redispatch
                // when the code is already on the main thread.
                delay(750L)
                withContext(Dispatchers.Main.immediate, d1_2(4, target as PendingAction, null))
                Unit
            }

            13 -> {
                val subscriber = target as EventSubscriber
                // This branch stays suspended until the repository's event flow completes.
                subscriber.repository.events().collect(EventCollector(subscriber, 1))
            }

            14 -> {
                (target as Job).join()
                Unit
            }

            15 -> {
                val provider = target as HostProvider
                val values = loadValues((provider as DefaultHostProvider).storage, true, false, ValueMapper(21)) as List<String>
                // Each string is keyed by Platform.Android.key of itself. If two strings give the
                // same key, associateBy keeps the later one, and putAll overwrites any entry
                // already in the registry under that key.
                HostRegistry.hosts.putAll(values.associateBy { Platform.Android.key(it) })
                Unit
            }

            16 -> {
                (target as Starter).start()
                Unit
            }

            17 -> {
                // A null exception message appears as the text null in the toast.
                Toaster.show(AppContext.app, "VPN start error: ${(target as Exception).message}", 1)
                Unit
            }

            18 -> {
                // The service is read from the target's c property and must be a MyVpnService.
                val service: BaseVpnService = (target as io.sentry.internal.debugmeta.c_2).c as MyVpnService
                service.startVpn()
                Unit
            }

            19 -> {
                val state = target as ListScrollState
                val position = state.scrollPosition
                // Prefetch state is reset only when the request moves the list. For example,
                // requesting index 5 while at index 5 with offset 0 keeps the prefetch state, but
                // the same request at offset 12 resets it.
                if (position.index != index || position.scrollOffset != 0) {
                    val prefetch = state.prefetchState
                    prefetch.d()
                    prefetch.b = null
                }
                // After the new position is requested, the saved first-item key is cleared, and a
                // remeasure is forced only if a remeasurement object exists.
                position.requestPosition(index, 0)
                position.lastKnownFirstItemKey = null
                state.remeasurement?.forceRemeasure()
                Unit
            }

            // This branch uses the index set by the secondary constructor, so an instance built
            // with the primary constructor scrolls to position 0.
            20 -> {
                (target as PagerScrollState).scrollToPosition(index, 0)
                Unit
            }

            21 -> {
                val state = (target as SettleAnimation).state as AnimationState<Float, AnimationVector1D>
                // The value springs back to 0 with stiffness 400, and the spring stops once it is
                // within 0.5 of the target.
                state.animateTo(0.0f, spring(stiffness = 400.0f, visibilityThreshold = 0.5f), sequentialAnimation = true)
                Unit
            }

            22 -> {
                (target as Repository).dataSource.fetch()
            }

            23 -> {
                val player = target as AlertPlayer
                val logger = player.logger
                val tag = logger.tag
                // The debug line is written only when the configured minimum severity is at or
                // below Debug, but the sound plays either way.
                if ((logger.config as LogConfig).minSeverity <= LogLevel.Debug) {
                    logger.log(LogLevel.Debug, tag, "Playing sound", null)
                }
                player.play(player.soundResId)
                Unit
            }

            24 -> {
                val node = target as PointerInputNode
                with(node.pointerInputHandler) {
                    // node.invoke() runs with pointerInputHandler as an extra receiver in scope.
                    node.invoke()
                }
                Unit
            }

            25 -> {
                // The raw continuation is passed to showMessage, which decides whether to suspend,
                // and after any resumption the branch still returns Unit.
                kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn<Unit> { MessageSender.showMessage("The height is: ${formatDp((target as HeightInfo).height)}", it, 0) }
                Unit
            }

            26 -> {
                val flow = target as MutableStateFlow<Any?>
                // Collectors see LoadingState and then, two seconds later, ReadyState, unless the
                // coroutine is cancelled in between and the flow stays on LoadingState.
                flow.value = LoadingState
                delay(2000L)
                flow.value = ReadyState("Xray")
                Unit
            }

            27 -> {
                ((target as VpnPresenter).vpnController as VpnStateHolder).setStatus(VPNStatus.Disconnected(VpnStopReason.USER_REQUEST))
                Unit
            }

            28 -> {
                (target as Flow<*>).collect()
                Unit
            }

            else -> {
                // Waits until the view has been laid out.
                val view = target as View
                // The coroutine resumes at once if the view is already laid out with no layout
                // pending. Otherwise a layout listener resumes it, and cancellation removes that
                // listener so it does not outlive the wait. The result is the laid-out view.
                suspendCancellableCoroutine<View> { continuation ->
                    if (view.isLaidOut && !view.isLayoutRequested) {
                        continuation.resume(view)
                    } else {
                        val listener = AwaitLayoutListener(view, continuation)
                        continuation.invokeOnCancellation(LayoutListenerRemover(3, view, listener))
                        view.addOnLayoutChangeListener(listener)
                    }
                }
            }
        }
    }
}
