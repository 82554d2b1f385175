/*
 * Runs one of thirty small task bodies, picked by an integer index, each acting on two stored
 * operands, job and s. A caller builds an instance with an index and operands and hands it to a
 * coroutine launcher. invoke calls create to get a copy bound to the new continuation, where the
 * first argument may become job, then runs invokeSuspend on that copy. invokeSuspend casts job and
 * s to the types that index expects and does the work: VPN shutdown and status updates, ad
 * callbacks, preference writes, endpoint checks, screen cleanup or starting an activity. Most
 * branches return Unit, and a few return a computed value.
 */
package app.tasks

import ads.show.AdShowHelper
import ads.wrapper.AbstractAdWrapper
import ads.util.AnalyticsLog
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.ThumbnailUtils
import android.net.Uri
import android.preference.PreferenceManager
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import app.bootstrap.AppContext
import background.JobTask
import ads.show.ActivityLifecycleHandler
import ad.measurement.AdCacheController
import app.network.CheckResponse
import com.appodeal.ads.VideoData
import com.appodeal.ads.ext.asSuccess
import com.appodeal.ads.ext.logInternal
import com.appodeal.ads.modules.common.internal.adtype.AdType
import com.appodeal.ads.modules.common.internal.context.ActivityProvider
import com.appodeal.ads.revenue.RevenueInfo
import com.appodeal.ads.unified.UnifiedAdCallbackClickTrackListener
import com.appodeal.ads.utils.Log
import com.vv.ovpn.OvpnProcessClient
import com.vv.vpn.VPNStatus.Connected
import app.util2.CommonUtils
import com.vv.vpn.VPNStatus as ConnectionStatus
import app.vpn.VpnStateHolder as ConnectionStore
import app.vpn.UserNotification
import app.vpn.VpnController
import app.vpn.VpnNotificationHelper
import app.vpn.VpnStopReason
import consent.RequestContext
import containers.AppContainer
import continuation.ContinuationBase2
import coroutinetools.BackgroundScope
import coroutinetools.CompletionHolder
import app.coroutines.CoroutineLauncher
import coroutinetools.DetachedContext
import kotlinx.coroutines.CoroutineStart
import encoding.StringEncoder
import api.dto.FirebaseApiEndpointDTO
import stack.StackAction as AllowedTimeState
import endpoints.CheckingEndpointsUseCase as Defaults
import app.home.EventSink
import flows.MutableState
import app.vpn.session.SizeFormatter
import lifecycles.LifecycleScope
import okhttp3.OkHttpClient
import okhttp3.Request
import listutils.CollectionUtils
import ad.display.AdLoadRequest
import loadsink.LoadSink
import app.logging.LogConfig
import app.logging.LogLevel
import app.logging.Logger2
import media.MediaCache
import app.filter.Navigator
import org.json.JSONObject
import app.ui2.BaseScreen
import app.vpn2.BaseVpnService
import service.DeferredTask
import snapshots.MutableValueState
import snapshots.SnapshotState
import app.actions.SuspendTaskLambda
import app.inject.CountdownTimer as SessionTimer
import app.inject.TrafficUiState as TrafficState
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.net.SocketTimeoutException
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Holds the branch index and the two operands that branch reads. The superclass gets arity 2,
 * matching the Function2 shape, plus the continuation to resume.
 */
class FetchAction : ContinuationBase2, Function2<Any?, Any?, Any?>
{
    /**
     * Selects the branch taken by create and invokeSuspend. 22 belongs to the function-wrapping
     * constructor, and any value above 28 falls to the else branch that starts an activity.
     */
    @JvmField
    val index: Int

    /**
     * Second operand, whose type depends on index: a Set of key names for 0, a CoroutineScope for
     * 1, a VpnStopReason for 19, an Intent for the else branch.
     */
    @JvmField
    val s: Any?

    @JvmField
    var job: Any? = null

    /**
     * Leaves job null. create uses this form for indices 0, 7, 16, 18, 20 and 21 and then stores
     * the value given to invoke into job.
     */
    constructor(index: Int, s: Any?, continuation: Continuation<*>?) : super(2, continuation) {
        this.index = index
        this.s = s
    }

    /**
     * Both operands are fixed here. create copies them unchanged for these indices, so the value
     * passed to invoke is not used. Case 11 builds one this way with index 9.
     */
    constructor(job: Any?, s: Any?, continuation: Continuation<*>?, index: Int) : super(2, continuation) {
        this.index = index
        this.job = job
        this.s = s
    }

    // Same as the four-argument constructor, with the two values given in reverse order.
    constructor(s: Any?, job: Any?, continuation: Continuation<*>?, index: Int, swapped: Boolean) :
        super(2, continuation) {
        // Each field takes the parameter of the same name. create therefore passes s first and job
        // second, which keeps both fields as they were.
        this.index = index
        this.s = s
        this.job = job
    }

    /**
     * The function must really be a ContinuationBase2, or the cast throws ClassCastException. job
     * is filled later by create with the invoke argument, and case 22 reads it as a
     * CoroutineScope.
     */
    constructor(function: Function2<*, *, *>, continuation: Continuation<*>?) : super(2, continuation) {
        this.index = 22
        this.s = function as ContinuationBase2
    }

    /**
     * Returns a fresh instance with the same index and operands, bound to the given continuation,
     * so each run works on its own copy. value replaces job only for indices 0, 7, 16, 18, 20, 21
     * and 22; every other index drops it. Example: index 7 invoked with consent state X gives a
     * copy whose job is X.
     */
    override fun create(value: Any?, continuation: Continuation<*>): Continuation<*> {
        return when (index) {
            0 -> FetchAction(0, s, continuation).also { it.job = value }
            1 -> FetchAction(job, s, continuation, 1)
            2 -> FetchAction(job, s, continuation, 2)
            3 -> FetchAction(job, s, continuation, 3)
            4 -> FetchAction(job, s, continuation, 4)
            5 -> FetchAction(job, s, continuation, 5)
            6 -> FetchAction(job, s, continuation, 6)
            7 -> FetchAction(7, s, continuation).also { it.job = value }
            8 -> FetchAction(job, s, continuation, 8)
            9 -> FetchAction(job, s, continuation, 9)
            10 -> FetchAction(job, s, continuation, 10)
            11 -> FetchAction(job, s, continuation, 11)
            12 -> FetchAction(job, s, continuation, 12)
            13 -> FetchAction(job, s, continuation, 13)
            14 -> FetchAction(job, s, continuation, 14)
            15 -> FetchAction(job, s, continuation, 15)
            16 -> FetchAction(16, s, continuation).also { it.job = value }
            17 -> FetchAction(job, s, continuation, 17)
            18 -> FetchAction(18, s, continuation).also { it.job = value }
            19 -> FetchAction(job, s, continuation, 19)
            20 -> FetchAction(20, s, continuation).also { it.job = value }
            21 -> FetchAction(21, s, continuation).also { it.job = value }
            22 -> FetchAction(s as Function2<*, *, *>, continuation).also { it.job = value }
            23 -> FetchAction(job, s, continuation, 23)
            24 -> FetchAction(job, s, continuation, 24)
            25 -> FetchAction(job, s, continuation, 25)
            26 -> FetchAction(s, job, continuation, 26, false)
            27 -> FetchAction(job, s, continuation, 27)
            28 -> FetchAction(s, job, continuation, 28, false)
            else -> FetchAction(job, s, continuation, 29)
        }
    }

    /**
     * p2 must be the Continuation, and p1 is handed to create. Indices 0, 6, 17 and 22 return what
     * invokeSuspend computed. Index 20 ends in a NullPointerException, and every other index
     * discards the result and returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val continuation = p2 as Continuation<*>
        return when (index) {
            0, 6, 17, 22 -> (create(p1, continuation) as FetchAction).invokeSuspend(Unit)
            20 -> {
                (create(p1, continuation) as FetchAction).invokeSuspend(Unit)
                throw NullPointerException()
            }
            else -> {
                (create(p1, continuation) as FetchAction).invokeSuspend(Unit)
                Unit
            }
        }
    }

    /**
     * Every branch passes result to CommonUtils.throwIfFailure before its main work. Some branches
     * cast job or s first, so a wrong operand type raises ClassCastException before that check.
     */
    override fun invokeSuspend(result: Any?): Any? {

        return when (index) {
            0 ->
            {
                CommonUtils.throwIfFailure(result)
                // Collects the names of all keys currently stored in the preferences held in job.
                val set = (job as androidx.datastore.preferences.core.Preferences).asMap().keys.map { it.name }
                val keys = s as Set<*>
                // Reference comparison: only the exact KeySelection.all instance takes the
                // shortcut and yields true. Any other set returns true when at least one of its
                // names is absent. Example: keys {"a","b"} against stored {"a"} gives true, while
                // {"a"} against stored {"a","c"} gives false. An empty set gives false.
                if (keys !== KeySelection.all) {
                    keys.any { !set.contains(it as String) }
                } else {
                    true
                }
            }
            1 ->
            {
                CommonUtils.throwIfFailure(result)
                val ovpnProcessClient = job as OvpnProcessClient
                // The SIGINT command goes out over the management connection before that
                // connection is closed below. With no management object, the safe call skips it.
                ovpnProcessClient.process?.sendCommand("signal SIGINT")
                val socket = ovpnProcessClient.process
                if (socket != null)
                {
                    val coroutineScope = s as CoroutineScope
                    // running is cleared before the socket and reader close, so both are shut only
                    // after the flag is down.
                    socket.running = false
                    CoroutineLauncher.debugLog(socket, "management cancel")
                    socket.socket?.apply { close() }
                    socket.reader.close()
                    // The !! throws if the management object's context has no Job. That Job is
                    // handed to JobTask(14, ...), which is launched on coroutineScope with
                    // DetachedContext.
                    val socketJob = socket.coroutineContext[Job]!!
                    CoroutineLauncher.launchDefault(
                        coroutineScope,
                        DetachedContext.instance,
                        null,
                        JobTask(14, socketJob, null),
                        2
                    )
                }
                // destroyProcess runs whether or not a management object existed.
                ovpnProcessClient.destroyProcess()
                Unit
            }
            2 ->
            {
                // The holder's current job is cancelled before the new status is installed. The
                // loop retries compareAndSet until no other writer changed the value between the
                // read and the set, so no update is lost.
                val m2 = s as ConnectionStatus
                CommonUtils.throwIfFailure(result)
                (job as ConnectionStore).run {
                    job?.cancel(null)
                    while (true) {
                        val current = status.value
                        if (status.compareAndSet(current, m2)) break
                    }
                }
                // The status string is recorded as a crash key. The debug line below is written
                // only when the configured minimum severity is Debug or lower.
                AnalyticsLog.setCrashKey("VPN_STATUS", m2.toString())
                val companion = ConnectionStore.logger
                val sb = "VPN status updated: \"$m2\""
                val tag = companion.tag
                if ((companion.config as LogConfig).minSeverity <= LogLevel.Debug) {
                    companion.log(LogLevel.Debug, tag, sb, null)
                }
                Unit
            }
            3 ->
            {
                // job may be null; then the click-track success is simply not reported.
                CommonUtils.throwIfFailure(result)
                (job as UnifiedAdCallbackClickTrackListener?)?.onTrackSuccess(s as JSONObject)
                Unit
            }
            4 ->
            {
                CommonUtils.throwIfFailure(result)
                val revenueInfo = s as RevenueInfo
                // Turns the numeric ad type code into its display name, or an empty string when no
                // AdType has that code. Revenue is multiplied by 1000 before reporting, so 0.002
                // becomes 2.0. Because of the safe call, nothing is reported when that receiver is
                // null.
                val value = AdType.values().firstOrNull { it.code == revenueInfo.adType }?.displayName ?: ""
                (job as com.appodeal.ads.y3_2).b?.onImpression(
                    value,
                    revenueInfo.demandSource,
                    revenueInfo.adUnitName,
                    revenueInfo.revenue * 1000.0
                )
                Unit
            }

            5 ->
            {
                CommonUtils.throwIfFailure(result)
                val request = job as com.appodeal.ads.y3_2
                // The waterfall start is reported with the ad type's display name. It is skipped
                // through the safe call when the receiver is null.
                request.b?.onWaterfallStart((s as AdType).displayName)
                Unit
            }
            6 ->
            {
                CommonUtils.throwIfFailure(result)
                // Only a remote video is fetched. Any other VideoData goes through asSuccess
                // unchanged, and a null job yields null.
                val video = job as VideoData?
                if (video is VideoData.Remote) {
                    val value = (s as com.appodeal.ads.nativead.downloader.d_2).c.value
                        as com.appodeal.ads.nativead.downloader.j
                    val remoteUrl = video.remoteUrl

                    // runCatching turns any failure below into a failed Result, including a
                    // download error or the null-file check. map leaves a failure as it is and
                    // wraps a successful file URI as VideoData.LocalUri.
                    runCatching {
                        val ctx = value.a
                        var file: File? = null
                        try {
                            // If building the path throws, the error is only logged and file stays
                            // null. The check below then turns that into an
                            // IllegalArgumentException.
                            file = File(MediaCache.directory(ctx), MediaCache.fileName(remoteUrl))
                        } catch (e: Exception) {
                            Log.log(e)
                        }
                        if (file == null) {
                            throw IllegalArgumentException("Required value was null.")
                        }
                        // A missing or zero-length file is downloaded and a thumbnail is made from
                        // it. An existing non-empty file is reused with neither step.
                        if (!file.exists() || file.length() == 0L) {
                            try {
                                MediaCache.download(FileOutputStream(file), remoteUrl)
                            } catch (e: Throwable) {
                                // A partly written file is removed so it is not taken as cached later.
                                file.delete()
                                throw e
                            }
                            ThumbnailUtils.createVideoThumbnail(file.path, 1)
                        }
                        Uri.fromFile(file)
                    }.map { VideoData.LocalUri(it) }

                } else video?.asSuccess()
            }
            7 ->
            {
                CommonUtils.throwIfFailure(result)
                val it = job
                // The new state is logged and then written into the consent state holder,
                // replacing its previous value.
                logInternal("ConsentSdk", "Consent state updated: $it")
                ((s as RequestContext).consentState as MutableState<Any?>).value = it
                Unit
            }
            8 ->
            {
                CommonUtils.throwIfFailure(result)
                // Opens an editor on the campaign-frequency store, which is then fully replaced by
                // the JSON in s.
                val edit = (job as com.appodeal.ads.storage.j)
                    .b(com.appodeal.ads.storage.c_2.CampaignFrequency).edit()
                // Clearing first means keys absent from the JSON object disappear, and an empty
                // object leaves the store empty. getString stores non-string JSON values in their
                // string form, and one apply commits everything.
                edit.clear()
                val activeSession = s as JSONObject
                val iterator = activeSession.keys()
                while (iterator.hasNext()) {
                    val next = iterator.next()
                    edit.putString(next, activeSession.getString(next))
                }
                edit.apply()
                Unit
            }
            9 ->
            {
                CommonUtils.throwIfFailure(result)
                (job as com.appodeal.ads.storage.j).b(com.appodeal.ads.storage.c_2.Default).edit().apply {
                    val session = s as com.appodeal.ads.utils.session.c_2
                    // Five session values go into the default store through one chained editor,
                    // committed by the final apply.
                    putString("session_uuid", session.b).putLong("session_uptime", session.e).putLong(
                        "session_uptime_m",
                        session.f
                    ).putLong("session_start_ts", session.c).putLong(
                        "session_start_ts_m",
                        session.d
                    ).apply()
                }
                Unit
            }
            10 ->
            {
                CommonUtils.throwIfFailure(result)
                // Each state variant calls the matching method on every registered callback. An
                // empty set does nothing, and any other state type matches no branch.
                val set = (job as com.appodeal.ads.utils.session.b_2).a.value
                    as Set<ActivityProvider.LifecycleCallback>
                when (val activityState = s as ActivityProvider.State) {
                    is ActivityProvider.State.Destroyed -> {
                        set.forEach {
                            it.onActivityDestroyed(activityState.activity.get())
                        }
                    }

                    is ActivityProvider.State.Paused -> {
                        set.forEach {
                            it.onActivityPaused(activityState.activity.get())
                        }
                    }

                    is ActivityProvider.State.Resumed -> {
                        set.forEach {
                            it.onActivityResumed(activityState.activity.get())
                        }
                    }

                    is ActivityProvider.State.ConfigurationChanged -> {
                        set.forEach {
                            it.onAppConfigurationChanged(activityState.newConfig)
                        }
                    }
                }
                Unit
            }
            11 -> {
                CommonUtils.throwIfFailure(result)
                // Uses three parts of the session info. The first goes into the nested store and
                // the third into setTimes. The second is written by a new FetchAction with index
                // 9.
                val appContainer = job as AppContainer
                val sessionInfo = s as com.appodeal.ads.utils.session.d_2
                val inner = appContainer.target as AppContainer
                val appTimes = sessionInfo.a
                val store = inner.target as com.appodeal.ads.storage.m_2
                store.a.d(appTimes)
                val sessionStore = appContainer.target as AppContainer
                sessionStore.setTimes(sessionInfo.c)
                val activeSession = sessionInfo.b
                val storage = (sessionStore.target as com.appodeal.ads.storage.m_2).a
                // That write is launched on the storage's own scope and is not waited for here.
                CoroutineLauncher.launchDefault(
                    storage.b.value as CoroutineScope,
                    null,
                    null,
                    FetchAction(storage, activeSession, null, 9),
                    3
                )
                Unit
            }
            12 -> {
                // Same setTimes step as in case 11, using the list in s directly.
                CommonUtils.throwIfFailure(result)
                ((job as AppContainer).target as AppContainer).setTimes(s as List<*>)
                Unit
            }
            13 -> {
                val context = s as Context
                CommonUtils.throwIfFailure(result)
                val preferences = job as com.appodeal.consent.cache.b_2
                // getAndSet makes initialization happen once, even when several calls race. The
                // first call flips the flag and opens both preference files, and later calls skip
                // them.
                if (!preferences.c.getAndSet(true)) {
                    io.sentry.config.a_2.e("[PrivacyPreferences] - init", null)
                    preferences.a = context.getSharedPreferences("stack_consent_file", Context.MODE_PRIVATE)
                    preferences.b = PreferenceManager.getDefaultSharedPreferences(context)
                }
                Unit
            }
            14 -> {
                CommonUtils.throwIfFailure(result)
                // Logs job and s as "job: s"; both must be Strings or the casts throw.
                io.sentry.config.a_2.e("${job as String}: ${s as String}", null)
                Unit
            }
            15 -> {
                val mutableValueState = s as MutableValueState<Any?>
                CommonUtils.throwIfFailure(result)
                val navigator = job as Navigator
                // Example: the state holds screens A, B and C while the navigator holds A and C.
                // Only B is disposed, and lastEvent becomes Idle.
                val set = (navigator.items as Iterable<BaseScreen>).map { it.key }
                // Screens are matched by key. Those held in the state but no longer in the
                // navigator are disposed, and only then is the stack's last event reset to Idle.
                val destroyingWindows = (mutableValueState.value as Iterable<BaseScreen>).filter { !set.contains(it.key) }
                if (destroyingWindows.isNotEmpty()) {
                    destroyingWindows.forEach { navigator.dispose(it) }
                    (navigator.lastEvent as SnapshotState<Any?>).value = AllowedTimeState.Idle
                }
                // The held list is reset to empty whether or not any screen was disposed.
                mutableValueState.value = CollectionUtils.Empty
                Unit
            }
            16 -> {
                val tick = job as TrafficState
                CommonUtils.throwIfFailure(result)
                val vpnService = s as BaseVpnService
                // The notification is refreshed only while the VPN status is Connected; otherwise
                // this tick is ignored.
                if ((vpnService.statusManager as ConnectionStore).stateHolder.status.value is Connected) {
                    vpnService.notifier.also { notificationManager ->
                        val formatStatus = vpnService.formatStatus()
                        // The resource string is filled with four sizes in order: downloaded
                        // total, download speed, uploaded total and upload speed. The second
                        // formatSize argument is true only for the two speeds.
                        val string = vpnService.getString(2131952309)
                        val tx_d = SizeFormatter.formatSize(tick.downloaded, false)
                        val rx_d = SizeFormatter.formatSize(tick.downloadSpeed, true)
                        val tx_str = SizeFormatter.formatSize(tick.uploaded, false)
                        val rx_str = SizeFormatter.formatSize(tick.uploadSpeed, true)
                        val format = String.format(string, tx_d, rx_d, tx_str, rx_str)
                        val timePassedMillis = (vpnService.sessionRepository.countdownTimer as SessionTimer).elapsedMillis()
                        val userNotification = UserNotification.NETWORK_STATE
                        val notification = VpnNotificationHelper.buildNotification(
                            notificationManager, userNotification, formatStatus, format, timePassedMillis, 0, false, 16)
                        // startForeground is called again with the same notification id, so the
                        // visible notification is replaced with the new figures.
                        vpnService.startForeground(userNotification.notificationId(), notification)
                    }
                }
                Unit
            }
            17 -> {
                // Sends an HTTPS GET to the endpoint's domain plus the configured path. It returns
                // a CheckResponse carrying the HTTP status code.
                val defaults = s as Defaults
                val j = defaults.logger as Lazy<*>
                val firebaseApiEndpointDTO = job as FirebaseApiEndpointDTO
                CommonUtils.throwIfFailure(result)
                // SocketTimeoutException is handled first so timeouts get their own message. Any
                // other Exception is logged at Error too, and both give code 0 instead of
                // throwing.
                try {
                    val builder = Request.Builder()
                    builder.url("https://" + firebaseApiEndpointDTO.domain + (defaults.path as String))
                    val request = builder.build()
                    // execute blocks the current thread until the response arrives.
                    val response = ((defaults.client as Lazy<*>).value as OkHttpClient).newCall(request).execute()
                    val code = response.code
                    // use closes the response after logging, even if logging throws.
                    response.use {
                        val checkResponse = CheckResponse(firebaseApiEndpointDTO, code)
                        val logger = j.value as Logger2
                        val message = "Endpoint: " + firebaseApiEndpointDTO.domain + " returned code: " + code
                        val tag = logger.tag
                        if ((logger.config as LogConfig).minSeverity <= LogLevel.Info) {
                            logger.log(LogLevel.Info, tag, message, null)
                        }
                        checkResponse
                    }
                } catch (e: SocketTimeoutException) {
                    val logger = j.value as Logger2
                    val message = "Check endpoint [$firebaseApiEndpointDTO] failed with timeout"
                    val tag = logger.tag
                    if ((logger.config as LogConfig).minSeverity <= LogLevel.Error) {
                        logger.log(LogLevel.Error, tag, message, e)
                    }
                    CheckResponse(firebaseApiEndpointDTO, 0)
                } catch (e: Exception) {
                    val logger = j.value as Logger2
                    val message = "Check endpoint [$firebaseApiEndpointDTO] failed"
                    val tag = logger.tag
                    if ((logger.config as LogConfig).minSeverity <= LogLevel.Error) {
                        logger.log(LogLevel.Error, tag, message, e)
                    }
                    CheckResponse(firebaseApiEndpointDTO, 0)
                }
            }
            18 -> {
                CommonUtils.throwIfFailure(result)
                val coroutineScope = job as CoroutineScope
                val lifecycleScope = s as LifecycleScope
                val b2 = lifecycleScope.lifecycle
                // Every Lifecycle.State except DESTROYED compares at or above INITIALIZED. So the
                // observer is added unless the lifecycle is already destroyed, and in that case
                // the scope's context is cancelled instead.
                if (b2.currentState >= Lifecycle.State.INITIALIZED) {
                    b2.addObserver(lifecycleScope)
                } else {
                    CoroutineLauncher.cancel(coroutineScope.coroutineContext, null)
                }
                Unit
            }
            19 -> {
                CommonUtils.throwIfFailure(result)
                val eventSink = job as EventSink
                // Any running job of the sink is cancelled before the stop intent is sent with the
                // given reason through the application context.
                val job1 = eventSink.activeJob
                job1?.cancel(null)
                VpnController.sendStopIntent(AppContext.app, s as VpnStopReason)
                EventSink.logger.run {
                    val tag = tag
                    if ((config as LogConfig).minSeverity <= LogLevel.Debug) {
                        log(LogLevel.Debug, tag, "Stop called. thread:" + Thread.currentThread().name, null)
                    }
                }
                Unit
            }
            20 -> {
                CommonUtils.throwIfFailure(result)
                throw NullPointerException()
            }
            21 -> {
                val activityLifecycleHandler = job as ActivityLifecycleHandler
                CommonUtils.throwIfFailure(result)
                // Logs the chosen banner's class name and ad unit id. Both the helper and the
                // handler must be AbstractAdWrapper instances, or the casts throw.
                val adShowHelper = s as AdShowHelper
                (adShowHelper as AbstractAdWrapper).logger.run {
                    val tag = tag
                    if ((config as LogConfig).minSeverity <= LogLevel.Debug) {
                        log(LogLevel.Debug, tag, "Picked the banner ${activityLifecycleHandler.javaClass.simpleName} AdUnit: ${(activityLifecycleHandler as AbstractAdWrapper).adUnitId}", null)
                    }
                }
                Unit
            }
            22 -> {
                CommonUtils.throwIfFailure(result)
                // Takes the dispatcher of the scope in job; !! throws if that context has none.
                val e = (job as CoroutineScope).coroutineContext[ContinuationInterceptor]!!
                val taskWrap = CompletionHolder()
                // UNDISPATCHED runs the wrapped function right away in the current thread until it
                // first suspends. The function records its outcome in taskWrap.
                CoroutineLauncher.launch(
                    BackgroundScope.instance,
                    e,
                    CoroutineStart.UNDISPATCHED,
                    DeferredTask(taskWrap, s as Function2<*, *, *>, null)
                )
                // Blocks until the task completes; an interrupted wait is retried.
                while (!taskWrap.isDone()) {
                    try {
                        return CoroutineLauncher.blockOn(e, SuspendTaskLambda(4, taskWrap, null))
                    } catch (interrupted: InterruptedException) {
                        continue
                    }
                }
                // Reached only when the task finished before the loop began; its stored value is
                // returned.
                taskWrap.completedValue()
            }
            23 -> {
                CommonUtils.throwIfFailure(result)
                // imp writes the encoded string to the stream in job and then closes that stream.
                imp(s as String, job as OutputStream)
                Unit
            }
            24 -> {
                CommonUtils.throwIfFailure(result)
                // The exception's message is appended to the text; a null message shows as "null".
                Toast.makeText(job as Activity, "Couldn't send good vendors through API.\nErr:" + (s as Exception).message, Toast.LENGTH_SHORT).show()
                Unit
            }
            // Reports a load failure for the request in s to the sink of the controller in job.
            25 -> {
                CommonUtils.throwIfFailure(result)
                ((job as AdCacheController).sink as LoadSink).onError(s as AdLoadRequest)
                Unit
            }

            // Indices 26 and 28 keep the loaded value in job and the target in s, the reverse of
            // 25 and 27. That is why create builds them with the swapped constructor.
            26 -> {
                CommonUtils.throwIfFailure(result)
                ((s as AdCacheController).sink as LoadSink).onSuccess(job)
                Unit
            }
            // Indices 27 and 28 call the sink held directly, without going through an
            // AdCacheController.
            27 -> {
                CommonUtils.throwIfFailure(result)
                (job as LoadSink).onError(s as AdLoadRequest)
                Unit
            }
            28 -> {
                CommonUtils.throwIfFailure(result)
                (s as LoadSink).onSuccess(job)
                Unit
            }
            else -> {
                // Any index outside 0 to 28 starts the Intent in s from the Context in job.
                CommonUtils.throwIfFailure(result)
                val context = job as Context
                val intent = s as Intent
                // Assigning flags replaces any flags already set on the intent.
                intent.flags = 268435456
                context.startActivity(intent)
                Unit
            }
        }

    }

    /**
     * Writes the bytes that StringEncoder.toBytes makes from p1. use closes the stream afterwards,
     * also when the write throws, so the stream cannot be used again.
     */
    private fun imp(p1: String, result: OutputStream) {
        result.use {
            it.write(StringEncoder.toBytes(p1))
        }

        return
    }

}
