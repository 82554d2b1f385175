/*
 * Implements many listener and callback interfaces from ad, consent, remote config, crash
 * reporting, media and task libraries in one class, so one object type can be handed to any of
 * them. Each instance holds three untyped captured values and an integer kind. Every override
 * casts those values to the types it needs, so an instance built with values that do not match the
 * interface it is later called through fails with a ClassCastException only at call time. Only the
 * two-argument a, attachCompleter and then branch on kind; the other overrides ignore it. The
 * object never changes after construction, and the mutable objects it touches belong to whoever
 * captured them.
 */
package ads.listeners

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.util.Log
import android.widget.ImageView

import com.applovin.impl.d2_2
import com.applovin.impl.j2_2
import com.applovin.impl.k2_2
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.google.common.collect.ImmutableList
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.installations.InstallationTokenResult
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient
import com.google.firebase.remoteconfig.internal.rollouts.RolloutsStateSubscriptionsHandler
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber
import com.my.target.a3_2
import com.my.target.common.models.ImageData
import com.my.target.h6_2
import com.startapp.sdk.ads.banner.BannerCreator
import com.startapp.sdk.ads.banner.BannerRequest

import adapters.CompleterBlock
import ads.wrapper.AbstractAdWrapper as AnalyticsHub
import completers.FutureCompleter
import completers.FutureResolver
import app.coroutines.CoroutineLauncher
import concurrency.JobKey
import kotlinx.coroutines.CoroutineStart
import dates.DateUtil
import dispatch.EventDispatcher
import ads.dto.EventType
import frames.FramesTracker
import functions.ValueConsumer
import futures.CompleterTask
import futures.DirectExecutor
import futures.FlagRunnable
import loading.LoadData
import app.logging.LogConfig
import app.logging.LogLevel
import app.logging.Logger2 as Logger
import mediasource.PeriodId
import mediasource.SourceEventListener
import rollouts.PublishRunnable
import selection.SelectionParameters
import selection.TrackInfo
import selection.TrackInfoFactory
import sessions.SessionUpdater
import suspending.SuspendBlock
import tracks.TrackSet

import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable
import io.appmetrica.analytics.screenshot.impl.a0_2
import io.appmetrica.analytics.screenshot.impl.d0_2
import io.bidmachine.f1_2
import io.sentry.android.core.ActivityLifecycleIntegration
import io.sentry.e0_2
import io.sentry.e1_2
import io.sentry.h4
import io.sentry.h5_2
import io.sentry.i3_2
import io.sentry.j3_2
import io.sentry.n4_2
import io.sentry.p5_2
import io.sentry.q5_2
import io.sentry.r5_2
import io.sentry.s5_2
import io.sentry.t0_2
import io.sentry.u5_2

import java.io.IOException
import java.lang.ref.Reference
import java.lang.ref.WeakReference
import java.net.HttpURLConnection
import java.net.URL
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2

import kotlinx.coroutines.Job

/**
 * One callback object serving many listener interfaces; [kind] picks the behaviour
 * where a member is shared, and [primary], [secondary] and [tertiary] hold its captured values.
 */
@Suppress("UNCHECKED_CAST")
class MultiCallback(
    val primary: Any?,
    val secondary: Any?,
    val tertiary: Any?,
    val kind: Int,
) : OnPaidEventListener, TrackInfoFactory, k2_2.a_2,
    ConsentInformation.OnConsentInfoUpdateSuccessListener, UserMessagingPlatform.OnConsentFormLoadFailureListener,
    Continuation<Any?, Any?>, BannerRequest.Callback, SynchronizationGuard.CriticalSection<Any?>, i3_2, u5_2, j3_2,
    OnSuccessListener<Any?>, FutureResolver<Any?>, a3_2.b_2, com.my.target.l_2.b_2,
    FunctionWithThrowable<Any?, Any?>, ValueConsumer<Any?> {
    /**
     * The second and third arguments swap places here: MultiCallback(x, "id", y, 3) stores x as
     * primary, y as secondary and "id" as tertiary, which is the slot the overrides read the
     * string from.
     */
    constructor(primary: Any?, tertiary: String?, secondary: Any?, kind: Int) : this(primary, secondary, tertiary, kind)
    /**
     * Always sets kind 16, the branch of attachCompleter that launches the stored block as a
     * coroutine in the given context with the given start mode.
     */
    constructor(primary: CoroutineContext?, secondary: CoroutineStart?, function: Function2<*, *, *>?) : this(primary, secondary, function as SuspendBlock?, 16)

    /**
     * Kind 2 forwards the captured values to o_2.d. Every other kind forwards them to p_2.a, which
     * expects secondary to be a List, so the kind chosen at construction must match how the three
     * values were captured.
     */
    override fun a(data: d2_2?, callback: j2_2?) {
        when (kind) {
            2 -> com.applovin.impl.o_2.d(
                primary as com.applovin.impl.o_2?,
                secondary as com.applovin.impl.sdk.k_2?,
                tertiary as com.applovin.impl.m_2?,
                data,
                callback,
            )
            else -> com.applovin.impl.p_2.a(
                primary as com.applovin.impl.p_2?,
                secondary as List<*>?,
                tertiary as com.applovin.impl.sdk.k_2?,
                data,
                callback,
            )
        }
    }

    /**
     * Both branches tie the completer's future to the work before starting it: kind 16 launches a
     * coroutine, and any other kind runs a Function0 on an executor.
     */
    override fun attachCompleter(completer: FutureCompleter<Any?>): Any? = when (kind) {
        16 -> {
            val context = primary as CoroutineContext
            val start = secondary as CoroutineStart?
            val block = tertiary as SuspendBlock?
            val job = context[JobKey.key] as Job?

            val listener = io.sentry.android.core.internal.modules.a_2(job, 8)
            val executor = DirectExecutor.INSTANCE
            val future: ListenableFuture<*>? = completer.future
            // The listener is added only when the completer has a future; without one, the
            // coroutine still launches.
            if (future != null) {
                future.addListener(listener, executor)
            }
            // The scope is derived from the same context, and CompleterBlock wraps the block
            // together with the completer. The value returned by launch becomes the result of
            // attachCompleter.
            CoroutineLauncher.launch(CoroutineLauncher.scopeOf(context), null, start, CompleterBlock(block as Function2<Any?, Any?, Any?>?, completer, null), 1)
        }
        else -> {
            // One AtomicBoolean instance is shared by the future listener and the task run on the
            // executor, so both observe the same completion flag.
            val completed: AtomicBoolean = AtomicBoolean(false)

            // DirectExecutor runs the listener on whichever thread completes the future, with no
            // extra hop.
            val listener = FlagRunnable(completed, 0)
            val executor = DirectExecutor.INSTANCE
            val future: ListenableFuture<*>? = completer.future
            if (future != null) future.addListener(listener, executor)
            (primary as Executor).execute(CompleterTask(completed, completer, secondary as Function0<*>?, 0))
            // The value returned for this branch is the captured tertiary string, which may be
            // null.
            tertiary as String?
        }
    }

    /**
     * Kind 6 forwards a task outcome into a shared TaskCompletionSource, kind 7 stores freshly
     * fetched remote config, and any other kind opens the realtime config HTTP connection.
     */
    override fun then(task: Task<Any?>): Any? {
        return when (kind) {
            6 -> {
                val source: TaskCompletionSource<Any?> = primary as TaskCompletionSource<Any?>
                val cancelled: AtomicBoolean = secondary as AtomicBoolean
                val cancellationTokenSource = tertiary as CancellationTokenSource

                // trySetResult and trySetException ignore later outcomes once the source is
                // settled, so several tasks can report into one source and the first finished
                // outcome wins.
                if (task.isSuccessful) {
                    source.trySetResult(task.result)
                } else if (task.exception != null) {
                    source.trySetException(task.exception as Exception)
                } else if (cancelled.getAndSet(true)) {
                    cancellationTokenSource.cancel()
                }
                // The continuation itself always yields a completed task holding null, whatever
                // happened above.
                Tasks.forResult(null)
            }
            7 -> {
                val remoteConfig = primary as FirebaseRemoteConfig
                val fetchTask = secondary as Task<*>
                val currentConfigsCache = tertiary as Task<*>

                // A failed fetch or one with a null container yields false without touching the
                // cache.
                if (fetchTask.isSuccessful && fetchTask.result != null) {
                    val fetchedContainer = fetchTask.result as ConfigContainer
                    if (currentConfigsCache.isSuccessful) {
                        val cachedContainer: ConfigContainer? = currentConfigsCache.result as ConfigContainer?
                        if (cachedContainer != null && fetchedContainer.fetchTime == cachedContainer.fetchTime) {
                            return Tasks.forResult(false)
                        }
                    }
                    // The fetched container is written to remoteConfig.e, and the follow-up step
                    // runs on executor remoteConfig.c only after that write completes.
                    val fetchedConfigsCache: Task<ConfigContainer?> = remoteConfig.e.put(fetchedContainer)
                    fetchedConfigsCache.continueWith(remoteConfig.c, com.google.firebase.remoteconfig.a_2(remoteConfig))
                } else {
                    Tasks.forResult(false)
                }
            }
            else -> {
                val serviceClient = primary as ConfigRealtimeHttpClient
                val installationAuthTokenTask = secondary as Task<*>
                val installationIdTask = tertiary as Task<*>
                val retryIntervals = ConfigRealtimeHttpClient.s
                when {
                    // The auth token is checked before the installation ID, so when both tasks
                    // failed the reported exception is the token's.
                    !installationAuthTokenTask.isSuccessful -> {
                        Tasks.forException<HttpURLConnection>(FirebaseRemoteConfigClientException("Firebase Installations failed to get installation auth token for config update listener connection.", installationAuthTokenTask.exception))
                    }
                    !installationIdTask.isSuccessful -> {
                        Tasks.forException<HttpURLConnection>(FirebaseRemoteConfigClientException("Firebase Installations failed to get installation ID for config update listener connection.", installationIdTask.exception))
                    }
                    else -> {
                        try {
                            // openConnection only creates the connection object; the returned
                            // connection has its request parameters set from the installation ID
                            // and token but has not yet been connected here.
                            val url: URL = serviceClient.b()
                            val connection = url.openConnection() as HttpURLConnection
                            serviceClient.setRequestParams(connection, installationIdTask.result as String?, ((installationAuthTokenTask.result as InstallationTokenResult).token))
                            Tasks.forResult<HttpURLConnection>(connection)
                        } catch (e: IOException) {
                            Tasks.forException<HttpURLConnection>(FirebaseRemoteConfigClientException("Failed to open HTTP stream connection", e))
                        }
                    }
                }
            }
        }
    }

    /**
     * A null session only logs at INFO level; otherwise the session is updated from the event, the
     * request headers and the hint.
     */
    override fun a(session: r5_2?) {
        val sessionUpdater = primary as SessionUpdater
        val event = secondary as h4
        val hint = tertiary as e0_2?
        var crashed = false
        if (session != null) {
            val exception = event.d()
            var abnormalMechanism: String? = null
            // Status starts as Crashed only when event.d() is non-null. The crashed flag is also
            // set when event.e() returns true, even without that value.
            var status: q5_2? = if (exception != null) q5_2.Crashed else null
            if (q5_2.Crashed == status || event.e()) {
                crashed = true
            }

            val request = event.e
            val headers = request?.g
            // The user agent is read only when the event has a request whose header map contains
            // the "user-agent" key; otherwise null is passed on.
            val userAgent = if (request != null && headers != null && headers.containsKey("user-agent")) {
                event.e.g["user-agent"] as String?
            } else {
                null
            }

            val hintObject = f1_2.D(hint)
            // A hint of type io.sentry.hints.a_2 overrides the status with Abnormal and supplies
            // the mechanism. With an exception present as well, status becomes Abnormal while
            // crashed stays true.
            if (hintObject is io.sentry.hints.a_2) {
                abnormalMechanism = hintObject.c()
                status = q5_2.Abnormal
            }

            // session.b receives the current date only when session.c reports true and the
            // session's h is not Ok.
            if (session.c(status, userAgent, crashed, abnormalMechanism) && session.h != q5_2.Ok) {
                session.b(DateUtil.currentDate())
            }
            return
        }
        (sessionUpdater.options as h5_2).logger.q(n4_2.INFO, "Session is null on scope.withSession")
    }

    /**
     * Each listener must be a SourceEventListener. The dispatcher's window index is read at
     * delivery time, while the period and load data are the values captured at construction.
     */
    override fun accept(listener: Any?) {
        val dispatcher = primary as EventDispatcher
        val periodId = secondary as PeriodId?
        val loadData = tertiary as LoadData?
        (listener as SourceEventListener).onFormatChanged(dispatcher.windowIndex, periodId, loadData)
    }

    /**
     * The ActivityManager received here is appended after the three captured values.
     */
    override fun apply(manager: Any?): Any? =
        a0_2.a(
            primary as d0_2?,
            secondary as a0_2?,
            tertiary as io.appmetrica.analytics.screenshot.impl.m_2?,
            manager as ActivityManager?,
        )

    /**
     * The incoming argument is ignored; the state is read from the captured task instead. A null
     * result publishes nothing, and only FirebaseRemoteConfigException is caught and logged.
     */
    override fun onSuccess(container: Any?) {
        val handler = primary as RolloutsStateSubscriptionsHandler
        val task = secondary as Task<ConfigContainer?>
        val subscriber = tertiary as RolloutsStateSubscriber?

        try {
            val result = task.result
            if (result != null) {
                val rolloutsState = handler.b.a(result)
                // The rollouts state is built on the calling thread and delivered to the
                // subscriber on the handler's executor c.
                handler.c.execute(PublishRunnable(subscriber, rolloutsState, 1))
            }
        } catch (e: FirebaseRemoteConfigException) {
            Log.w(
                "FirebaseRemoteConfig",
                "Exception publishing RolloutsState to subscriber. Continuing to listen for changes.",
                e,
            )
        }
    }

    override fun onPaidEvent(adValue: AdValue) {
        val analyticsHub = primary as AnalyticsHub
        val logger = secondary as Logger
        val adUnitId = tertiary as String?
        val precisionTypeValue = adValue.precisionType
        // Known precision codes map to fixed names, for example 3 becomes "PRECISE"; any other
        // code, such as 7, is sent as its decimal text "7".
        val precisionType = when (precisionTypeValue) {
            0 -> "UNKNOWN"
            1 -> "ESTIMATED"
            2 -> "PUBLISHER_PROVIDED"
            3 -> "PRECISE"
            else -> adValue.precisionType.toString()
        }
        // The pay event is sent before and independently of logging, so the log level never
        // suppresses analytics.
        analyticsHub.sendEvent(EventType.PAY, adValue.valueMicros, adValue.currencyCode, precisionType)

        val tag = logger.tag
        val level = LogLevel.Debug
        // The message is built and logged only when the configured minimum severity orders at or
        // below Debug.
        if ((logger.config as LogConfig).minSeverity.compareTo(level) <= 0) {
            logger.log(level, tag, "Ad onPaidEvent: Val: ${adValue.valueMicros} (micros) (${adValue.currencyCode}), precision: " + precisionType + " " + adUnitId, null)
        }
    }

    /**
     * The captured values are forwarded unchanged to a static handler on a_2.
     */
    override fun onConsentInfoUpdateSuccess() {
        com.applovin.impl.privacy.cmp.a_2.c(
                primary as com.applovin.impl.privacy.cmp.a_2?,
                secondary as Activity?,
                tertiary as com.applovin.impl.privacy.cmp.a_2.a_3?,
        )
    }

    /**
     * One TrackInfo is built per track index, each with its own support flag, so supportFlags must
     * hold at least group.length entries. An empty group yields an empty list.
     */
    override fun create(position: Int, group: TrackSet, supportFlags: IntArray): ImmutableList<Any> {
        val parameters = primary as SelectionParameters?
        val language = tertiary as String?
        val secondLanguage = secondary as String?
        val builder: ImmutableList.Builder<Any> = ImmutableList.builder()
        for (index in 0 until group.length) {
            builder.add(TrackInfo(position, group, index, parameters, supportFlags[index], language, secondLanguage))
        }
        return builder.build()
    }

    /**
     * The new transaction is bound to the scope only when the scope currently has none; an
     * existing transaction is kept and the refusal is logged at DEBUG.
     */
    override fun b(transaction: e1_2?) {
        val gestureListener = primary as io.sentry.android.core.internal.gestures.f_2
        val scope = secondary as t0_2
        val newTransaction = tertiary as e1_2
        if (transaction == null) {
            scope.r(newTransaction)
        } else {
            gestureListener.d.logger.q(n4_2.DEBUG, "Transaction \'%s\' won\'t be bound to the Scope since there\'s one already in there.", newTransaction.name)
        }
    }

    /**
     * The wrapped callback runs first, then frame measurements are taken for the finishing
     * activity, and last the snapshot is stored in the captured AtomicReference.
     */
    override fun d(transaction: s5_2?) {
        val tracer = primary as p5_2
        val callback = secondary as u5_2?
        val result = tertiary as AtomicReference<Any?>
        if (callback != null) {
            callback.d(transaction)
        }
        val finishHolder = tracer.r.j
        if (finishHolder != null) {
            val integration = finishHolder.b as ActivityLifecycleIntegration
            val activityReference: Reference<*> = finishHolder.c as WeakReference<*>
            val activityName = finishHolder.d as String?
            val activity = activityReference.get() as Activity?
            if (activity != null) {
                val tracker: FramesTracker = integration.r
                val transactionId = tracer.a
                // the lifecycle token is released even when tracking fails
                (tracker.lock as io.sentry.util.a_2).a().use {
                    if (tracker.isAvailable()) {
                        val resetTask = io.sentry.android.core.b_2(tracker, activity, 1)
                        var difference: io.sentry.android.core.c_2? = null
                        // The reset task runs through runSafely before the start counts are taken
                        // out of the map.
                        tracker.runSafely(resetTask, null)
                        // Removing the start counts consumes them, so a second finish for the same
                        // activity finds nothing and records no measurements.
                        val startCounts = (tracker.startCounts as WeakHashMap<Any?, Any?>).remove(activity) as io.sentry.android.core.c_2?
                        if (startCounts != null) {
                            val currentCounts = tracker.currentCounts()
                            if (currentCounts != null) {
                                // Each figure is current minus start: start counts of 100, 5 and 1
                                // against current counts of 160, 8 and 1 give 60 total, 3 slow and
                                // 0 frozen frames.
                                val totalFrames = currentCounts.a - startCounts.a
                                val slowFrames = currentCounts.b - startCounts.b
                                val frozenFrames = currentCounts.c - startCounts.c
                                difference = io.sentry.android.core.c_2(totalFrames, slowFrames, frozenFrames)
                            }
                        }
                        if (difference != null) {
                            val frozenFrames = difference.c
                            val slowFrames = difference.b
                            val totalFrames = difference.a
                            // A difference of all zeros records nothing, leaving any earlier entry
                            // for the transaction in place.
                            if (totalFrames != 0 || slowFrames != 0 || frozenFrames != 0) {
                                val totalValue = io.sentry.protocol.j("none", totalFrames)
                                val slowValue = io.sentry.protocol.j("none", slowFrames)
                                val frozenValue = io.sentry.protocol.j("none", frozenFrames)
                                val measurements = HashMap<String, io.sentry.protocol.j>()
                                measurements["frames_total"] = totalValue
                                measurements["frames_slow"] = slowValue
                                measurements["frames_frozen"] = frozenValue
                                (tracker.measurements as ConcurrentHashMap<Any?, Any?>).put(transactionId, measurements)
                            }
                        }
                    }
                }
            } else {
                val options = integration.e
                if (options != null) {
                    options.logger.q(n4_2.WARNING, "Unable to track activity frames as the Activity %s has been destroyed.", activityName)
                }
            }
        }
        // Without a snapshot provider, the AtomicReference keeps whatever value it already held.
        val snapshotProvider = tracer.q
        if (snapshotProvider != null) {
            result.set(snapshotProvider.b(tracer))
        }
    }

    /**
     * The event is persisted through scheduler.d before scheduler.a is asked to schedule the
     * transport context with the value 1. The critical section always returns null.
     */
    override fun execute(): Any? {
        val scheduler = primary as DefaultScheduler
        val transportContext = secondary as TransportContext?
        val event = tertiary as EventInternal?
        scheduler.d.persist(transportContext, event)
        scheduler.a.schedule(transportContext, 1)
        return null
    }

    /**
     * Both FormErrors go on to the handler: the one captured at construction as tertiary, and the
     * one delivered with this failure.
     */
    override fun onConsentFormLoadFailure(formError: FormError?) {
        com.applovin.impl.privacy.cmp.a_2.d(
            primary as com.applovin.impl.privacy.cmp.a_2?,
            secondary as com.applovin.impl.privacy.cmp.a_2.a_3?,
            tertiary as FormError?,
            formError
        )
    }

    /**
     * Forwards the captured request, callback and string together with the creator and package
     * name to the static BannerRequest.c.
     */
    override fun onFinished(creator: BannerCreator?, packageName: String?) {
        BannerRequest.c(
                primary as BannerRequest?,
                secondary as BannerRequest.Callback?,
                tertiary as String?,
                creator,
                packageName,
        )
    }

    /**
     * The argument order differs from the capture order: secondary goes first and the context
     * comes from tertiary.
     */
    override fun a(adsData: com.my.target.t_2?, str: com.my.target.m_2?) {
        val factory = primary as com.my.target.l_2
        val context = tertiary as Context?
        factory.a(secondary as h6_2?, context, adsData, str)
    }

    /**
     * The weakly held ImageView, the image data and the listener are forwarded along with the
     * fullLoad flag received here.
     */
    override fun a(fullLoad: Boolean) {
        a3_2.a(
                primary as WeakReference<ImageView?>?,
                secondary as ImageData?,
                tertiary as a3_2.b_2?,
                fullLoad,
        )
    }
}
