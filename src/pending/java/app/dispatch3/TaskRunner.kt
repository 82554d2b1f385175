/*
 * Packs an integer task code and two untyped slots into an immutable Runnable, and run() switches
 * on the code and casts each slot to the type that branch expects. Callers must therefore pair
 * each code with matching objects, or run() fails with a ClassCastException. The branches cover
 * creating and starting a playback engine, SDK startup, Sentry jobs (a Spotlight upload,
 * scope-cache writes, native breadcrumbs and trace), connectivity tracking, renderer session
 * updates and seek-info updates for a progressive period. Types 0 and 1 form a chain: type 0
 * attaches a UriCallback to a new engine, and that callback's onSuccess posts type 1 with the
 * resolved Uri.
 */
package app.dispatch3

import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.preference.PreferenceManager
import android.view.Choreographer
import ad.display.AdLoadRequest
import app.coroutines.CoroutineLauncher
import app.coroutines.TaskHandle
import app.coroutines.events.TaskEvent
import bootstrap.InitHandler
import events.IntListenerEvent
import executors.PooledTaskExecutor
import extractor.SeekInfo
import extractor.UnseekableInfo
import factory.EngineFactory
import io.appmetrica.analytics.impl.Fg
import io.appmetrica.analytics.impl.G0
import io.appmetrica.analytics.impl.U
import io.appmetrica.analytics.impl.Yb
import io.appmetrica.analytics.impl.ug_2
import io.appmetrica.analytics.impl.vg_2
import io.appmetrica.analytics.plugins.PluginErrorDetails
import io.bidmachine.Debugger
import io.bidmachine.NetworkRegistry
import io.bidmachine.SessionManager
import io.bidmachine.a1
import io.bidmachine.a2_2
import io.bidmachine.c0_2
import io.bidmachine.d2_2
import io.bidmachine.f1_2
import io.bidmachine.u1_2
import io.bidmachine.x1_2
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.SpotlightIntegration
import io.sentry.android.core.ActivityLifecycleIntegration
import io.sentry.android.core.AnrIntegration
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.android.core.SystemEventsBreadcrumbsIntegration
import io.sentry.android.core.internal.util.k_2
import io.sentry.android.core.q_2
import io.sentry.c1_2
import io.sentry.ndk.NativeScope
import io.sentry.p3_2
import io.sentry.p5_2
import io.sentry.protocol.t_2
import io.sentry.t5_2
import io.sentry.y0_2
import listeners.DefaultPlaybackListener
import listeners.PlaybackListener
import logging.SdkLogger
import media.ProgressivePeriod
import network.ConnectionStateStore
import network.PlatformUtil
import network.TelephonyCallbackHelper
import playback.PlaybackController
import playback.engine.PlaybackEngine
import player.PlayerHolder
import app.dispatch.SystemEventReceiver
import startup.StartupBlock
import startup.StartupScope
import state.ObservableValue
import storage.PreferencesProvider
import transport.EnvelopeData
import util.CommonUtils
import java.io.File
import java.io.IOException
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import java.util.zip.GZIPOutputStream

// Background task dispatcher with parameter-based type multiplexing.
@Suppress("RedundantVisibilityModifier")
public class TaskRunner : Runnable {

    /**
     * Selects the branch that run() takes. Codes 0 to 28 have explicit cases, and every other
     * value, including negative ones, falls to the progressive-period case.
     */
    @JvmField
    public val taskType: Int

    /**
     * Holds whatever object the chosen branch works on, not necessarily an Android Context.
     * Because the cast happens only in run(), a mismatched object fails when the task executes,
     * not when it is constructed.
     */
    @JvmField
    public val context: Any?

    @JvmField
    public val parameter: Any?

    public constructor(context: ActivityLifecycleIntegration, c: c1_2?, d1: c1_2?) : this(11, c, d1)

    /**
     * Stores the three values with no check that target and param suit code i. The casts in run()
     * are the only check.
     */
    public constructor(i: Int, target: Any?, param: Any?) {
        taskType = i
        context = target
        this.parameter = param
    }

    /**
     * Nothing here switches threads, so each branch runs on whichever thread executes this
     * Runnable.
     */
    override fun run() {
        when (taskType) {
            // Builds an engine for the URL and attaches a UriCallback, so a later successful
            // result posts type 1. It then hands the engine's output to the listener and stores
            // the engine as the controller's player. Any exception in these steps goes to
            // controller.fail, using the message or "Unknown error".
            0 -> {
                val controller = context as PlaybackController
                val url = parameter as String?
                runCatching {
                    val engine = EngineFactory.create(controller.context, url)
                    engine.callback = UriCallback(controller)
                    // The nullable cast allows a missing listener, in which case onPlayerReady is
                    // skipped.
                    val listener: PlaybackListener? = controller.listener as DefaultPlaybackListener?
                    listener?.onPlayerReady(engine.getOutput())
                    // Assigned last, so a failure in any earlier step leaves the controller's
                    // previous player in place.
                    controller.player = engine
                }.onFailure { e ->
                    controller.fail(AdLoadRequest(e.message ?: "Unknown error"))
                }
            }
            // Continues what type 0 began: UriCallback.onSuccess posts this code with the resolved
            // Uri. If no engine has been stored yet, the branch does nothing.
            1 -> {
                val controller = context as PlaybackController
                val uri = parameter as Uri
                runCatching {
                    val engine = controller.player as PlaybackEngine?
                    if (engine != null) {
                        // Source errors are swallowed in their own try block so that start() below
                        // is still attempted with whatever source the engine already had.
                        try {
                            engine.setSource(uri)
                            engine.source = uri
                        } catch (e: Exception) {
                            // A failed source update does not stop the start attempt below.
                        }
                        // A start failure is routed to the engine callback's owner instead of
                        // being thrown, and only while the engine is not released. An engine
                        // released in the meantime reports nothing.
                        try {
                            engine.start()
                        } catch (e: Exception) {
                            val error = AdLoadRequest(e.message ?: "Unknown error")
                            if (!engine.released.get()) {
                                val callback = engine.callback
                                if (callback != null) {
                                    callback.owner.fail(error)
                                }
                            }
                        }
                    }
                }.onFailure { e ->
                    controller.fail(AdLoadRequest(e.message ?: "Unknown error"))
                }
            }
            // Types 2 to 5 pass both slots straight to static helpers through nullable casts, so a
            // null context or parameter reaches the helper unchanged.
            2 -> G0.a(context as G0?, parameter as PluginErrorDetails?)
            3 -> Yb.a(context as Yb?, parameter as U?)
            4 -> ug_2.a(context as vg_2?, parameter as Fg?)
            5 -> vg_2.b(context as Fg?, parameter as Throwable?)
            // The whole startup sequence sits in one catch-all. A failure at any step is logged
            // and every later step is skipped, including the coroutine launch at the end.
            6 -> {
                val sdk = context as a1
                val appContext = parameter as Context?
                try {
                    Debugger.setup(appContext)
                    val preferenceObserver = sdk.k
                    val defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(appContext)
                    // The listener is registered before the loop, so changes made after this point
                    // reach it, and the loop then pushes the current value of each key once.
                    defaultSharedPreferences.registerOnSharedPreferenceChangeListener(preferenceObserver.a_5)
                    val keys = u1_2.i
                    // Reads exactly the first seven entries of keys. A shorter array would throw
                    // here and abort the rest of startup through the outer catch.
                    for (index in 0 until 7) {
                        preferenceObserver.a(defaultSharedPreferences, keys[index])
                    }
                    val networkInit = sdk.n
                    // compareAndSet flips the flag only once, so running this branch again
                    // schedules the network init task at most once for that flag instance.
                    if ((networkInit.b as AtomicBoolean).compareAndSet(false, true)) {
                        val taskExecutor = f1_2.y()
                        val initTask = c0_2(networkInit, appContext)
                        val pooledExecutor = taskExecutor as PooledTaskExecutor
                        try {
                            // If the executor rejects the task, the error is dropped and the flag
                            // stays true, so this branch never retries scheduling.
                            pooledExecutor.executor.execute(initTask)
                        } catch (e: Throwable) {
                            // Scheduling failures are ignored.
                        }
                    }
                    val requestContext = sdk.y
                    val initHandler = requestContext.handler as InitHandler
                    requestContext.enqueue(x1_2(initHandler, 0))
                    // The first-launch time is resolved only while x is still 0. A stored nonzero
                    // value is reused, while a missing, unreadable or zero value is replaced by
                    // the current time and saved with apply(). For example, with nothing stored,
                    // now is written and x gets it, and later runs skip the preferences read.
                    if (sdk.x == 0L) {
                        val preferences = PreferencesProvider.get(appContext)
                        var firstLaunchMs = try {
                            if (preferences.contains("first_app_launch_ms")) {
                                preferences.getLong("first_app_launch_ms", 0L)
                            } else {
                                0L
                            }
                        } catch (e: Exception) {
                            0L
                        }
                        if (firstLaunchMs == 0L) {
                            firstLaunchMs = System.currentTimeMillis()
                            preferences.edit().putLong("first_app_launch_ms", firstLaunchMs).apply()
                        }
                        sdk.x = firstLaunchMs
                    }
                    d2_2.a
                    Thread(a2_2(appContext)).start()
                    NetworkRegistry.registerCoreNetworks()
                    NetworkRegistry.initializeNetworksAsync(appContext, null)
                    sdk.c()
                    sdk.y.flush()
                    val scope = StartupScope.scope
                    SdkLogger.debug("BidMachine", "Init Kt")
                    CoroutineLauncher.launch(scope, null, null, StartupBlock(2, null, 0), 3)
                } catch (e: Throwable) {
                    SdkLogger.error(e)
                }
            }
            7 -> SessionManager.a(context as SessionManager?, parameter as Context?)
            8 -> (context as io.sentry.o_2).b(parameter as p5_2?)
            9 -> {
                val scopes = context as p3_2
                (parameter as y0_2).v(scopes.d().shutdownTimeoutMillis)
            }
            // Sends one envelope to Spotlight. The configured URL wins; otherwise the flag f_2.a
            // picks one of two local stream URLs. Write failures are logged, but the finally block
            // still reads the response code and calls SpotlightIntegration.a. An exception thrown
            // while reading the response code escapes to the outer catch and is logged with the
            // connection-creation message.
            10 -> {
                val integration = context as SpotlightIntegration
                val envelope = parameter as EnvelopeData?
                try {
                    val options = integration.b
                        ?: throw IllegalArgumentException("SentryOptions are required to send envelopes.")
                    val connection = SpotlightIntegration.b(
                        if (options.spotlightConnectionUrl != null) {
                            integration.b.spotlightConnectionUrl
                        } else if (io.sentry.util.f_2.a) {
                            "http://10.0.2.2:8969/stream"
                        } else {
                            "http://localhost:8969/stream"
                        }
                    )
                    try {
                        // The nested use blocks close the gzip stream first, which writes its
                        // trailer, and then the connection's output stream.
                        connection.outputStream.use { outputStream ->
                            GZIPOutputStream(outputStream).use { stream ->
                                integration.b.serializer.d(envelope, stream)
                            }
                        }
                    } catch (e: Throwable) {
                        integration.c.log(
                            SentryLevel.ERROR,
                            "An exception occurred while submitting the envelope to the Sentry server.",
                            e
                        )
                    } finally {
                        val responseCode = connection.responseCode
                        integration.c.log(SentryLevel.DEBUG, "Envelope sent to spotlight: %d", responseCode)
                        SpotlightIntegration.a(connection)
                    }
                } catch (e: Exception) {
                    integration.c.log(
                        SentryLevel.ERROR,
                        "An exception occurred while creating the connection to spotlight.",
                        e
                    )
                }
            }
            // This is the code built by the ActivityLifecycleIntegration constructor, which stores
            // only its two c1_2 arguments and discards the integration itself.
            11 -> ActivityLifecycleIntegration.n(context as c1_2?, parameter as c1_2?)
            // Calls integration.a inside a use block on the AutoCloseable from d.a(), so that
            // object is closed even if the call throws. A true c skips the call.
            12 -> {
                val integration = context as AnrIntegration
                val options = parameter as SentryAndroidOptions?
                integration.d.a().use {
                    if (!integration.c) {
                        integration.a(options)
                    }
                }
            }
            13 -> (context as SystemEventsBreadcrumbsIntegration).a(parameter as SentryAndroidOptions?)
            // Choreographer.getInstance is per-thread and throws on a thread without a Looper. In
            // that case k keeps its previous value and the error is logged.
            14 -> {
                val frameTracker = context as k_2
                val logger = parameter as q_2
                try {
                    frameTracker.k = Choreographer.getInstance()
                } catch (e: Throwable) {
                    logger.d(
                        SentryLevel.ERROR,
                        "Error retrieving Choreographer instance. Slow and frozen frames will not be reported.",
                        e
                    )
                }
            }
            // Forwards a breadcrumb to native code. The level is lowercased with Locale.ROOT so
            // the device locale cannot change it, and a null level sends null. The data map is
            // serialized only when non-empty. A serialization failure is logged and leaves
            // dataJson null, but the breadcrumb is still sent.
            15 -> {
                val ndkScope = context as io.sentry.android.ndk.b_2
                val breadcrumb = parameter as io.sentry.e_2
                val options = ndkScope.a
                val level = breadcrumb.j
                val levelName = level?.name?.lowercase(Locale.ROOT)
                val timestamp = CommonUtils.formatTimestamp(breadcrumb.a())
                var dataJson: String? = null
                try {
                    val data = breadcrumb.g
                    if (!data.isEmpty()) {
                        dataJson = options.serializer.a(data)
                    }
                } catch (e: Throwable) {
                    options.logger.log(SentryLevel.ERROR, e, "Breadcrumb data is not serializable.")
                }
                NativeScope.nativeAddBreadcrumb(
                    levelName,
                    breadcrumb.e,
                    breadcrumb.h,
                    breadcrumb.f,
                    timestamp,
                    dataJson
                )
            }
            // The context slot is not used here. Both trace values are sent as their toString()
            // text.
            16 -> {
                val traceSource = parameter as t5_2
                NativeScope.nativeSetTrace(traceSource.b.toString(), traceSource.c.toString())
            }
            // Deletes the file before calling k(-1) on the capture strategy. A null file is passed
            // to deleteFile as is.
            17 -> {
                val file = context as File?
                val captureStrategy = parameter as io.sentry.android.replay.capture.f_2
                CommonUtils.deleteFile(file)
                captureStrategy.k(-1)
            }
            // Runs the task and logs any Throwable under a fixed task name, so the failure does
            // not escape the executing thread. Type 19 is identical except for the logged name.
            18 -> {
                val task = context as io.sentry.android.core.internal.modules.a_2
                val options = parameter as SentryOptions
                try {
                    task.run()
                } catch (e: Throwable) {
                    options.logger.log(
                        SentryLevel.ERROR,
                        "Failed to execute task " + "ReplayIntegration.finalize_previous_replay",
                        e
                    )
                }
            }
            19 -> {
                val task = context as io.sentry.android.core.internal.modules.a_2
                val options = parameter as SentryOptions
                try {
                    task.run()
                } catch (e: Throwable) {
                    options.logger.log(SentryLevel.ERROR, "Failed to execute task " + "WindowRecorder.capture", e)
                }
            }
            // Appends the breadcrumb to the queue returned by cache.b.a(). Only IOException is
            // logged, and any other exception propagates out of run().
            20 -> {
                val cache = context as io.sentry.cache.e_2
                val breadcrumb = parameter as io.sentry.e_2?
                try {
                    (cache.b.a() as io.sentry.cache.tape.e_2).f(breadcrumb)
                } catch (e: IOException) {
                    cache.a.logger.log(SentryLevel.ERROR, "Failed to add breadcrumb to file queue", e)
                }
            }
            // Types 21, 22 and 24 each write one value through a_2.d into a named file under
            // ".scope-cache", using cache.a as the options.
            21 -> {
                val cache = context as io.sentry.cache.e_2
                io.sentry.cache.a_2.d(cache.a, parameter as t_2?, ".scope-cache", "replay.json")
            }
            // A null transaction name removes "transaction.json" through cache.f instead of
            // writing a null value.
            22 -> {
                val cache = context as io.sentry.cache.e_2
                val transactionName = parameter as String?
                if (transactionName == null) {
                    cache.f("transaction.json")
                } else {
                    io.sentry.cache.a_2.d(cache.a, transactionName, ".scope-cache", "transaction.json")
                }
            }
            // Runs a caller-supplied serialization Runnable and logs any failure instead of
            // letting it escape.
            23 -> {
                val cache = context as io.sentry.cache.e_2
                val runnable = parameter as Runnable
                try {
                    runnable.run()
                } catch (e: Throwable) {
                    cache.a.logger.log(SentryLevel.ERROR, "Serialization task failed", e)
                }
            }
            24 -> {
                val cache = context as io.sentry.cache.e_2
                io.sentry.cache.a_2.d(
                    cache.a,
                    parameter as io.sentry.protocol.c_2?,
                    ".scope-cache",
                    "contexts.json"
                )
            }
            // The new value is stored before the comparison, so the holder always takes it, but
            // messages are sent only on a change. For example, changing 5 to 7 sends two renderer
            // messages carrying 7 and event 21, while setting 5 again sends nothing.
            25 -> {
                val holder = context as ObservableValue
                val previous = holder.value
                holder.value = parameter
                if (!previous.equals(parameter)) {
                    val player = (holder.owner as PlayerHolder).player
                    // The parameter must be a non-null Int at this point, or the cast throws after
                    // the holder has already been updated.
                    val sessionId = parameter as Int
                    // The thread check runs before any message is sent, so if it throws, none of
                    // the three messages goes out.
                    player.verifyApplicationThread()
                    player.sendRendererMessage(1, 10, sessionId)
                    player.sendRendererMessage(2, 10, sessionId)
                    player.listeners.sendEvent(21, IntListenerEvent(sessionId, 3))
                }
            }
            // Registers a SystemEventReceiver in mode 3 for the connectivity-change broadcast. The
            // store may be null and is passed as is.
            26 -> {
                val store = context as ConnectionStateStore?
                val appContext = parameter as Context
                val filter = IntentFilter()
                filter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
                appContext.registerReceiver(SystemEventReceiver(store, 3), filter)
            }
            27 -> {
                val receiver = context as SystemEventReceiver
                val appContext = parameter as Context
                val store = receiver.target as ConnectionStateStore
                val connectivityManager = appContext.getSystemService("connectivity") as ConnectivityManager?
                // Maps the active network to a network type code.
                val networkType = run {
                    if (connectivityManager == null) {
                        return@run 0
                    }
                    val activeNetworkInfo: NetworkInfo? = try {
                        connectivityManager.activeNetworkInfo
                    } catch (e: SecurityException) {
                        return@run 0
                    }
                    if (activeNetworkInfo == null || !activeNetworkInfo.isConnected) {
                        return@run 1
                    }
                    when (activeNetworkInfo.type) {
                        0, 4, 5 -> when (activeNetworkInfo.subtype) {
                            1, 2 -> 3
                            3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 14, 15, 17 -> 4
                            13 -> 5
                            18 -> 2
                            20 -> if (PlatformUtil.sdkInt >= 29) 9 else 0
                            else -> 6
                        }
                        1 -> 2
                        6 -> 5
                        9 -> 7
                        else -> 8
                    }
                }
                // On API 31 and above, code 5 is not stored directly; the store is handed to
                // TelephonyCallbackHelper.register instead. Every other combination records the
                // code at once through updateNetworkType.
                if (PlatformUtil.sdkInt >= 31 && networkType == 5) {
                    TelephonyCallbackHelper.register(appContext, store)
                } else {
                    store.updateNetworkType(networkType)
                }
            }
            28 -> (context as TaskHandle).handle(parameter as TaskEvent?)
            else -> {
                // Any unlisted code lands here. When metadataHeaders is non-null, the stored seek
                // info is replaced by an UnseekableInfo carrying the sentinel duration, yet
                // durationUs still comes from the original seekInfo.
                val period = context as ProgressivePeriod
                val seekInfo = parameter as SeekInfo
                period.seekInfo = if (period.metadataHeaders == null) seekInfo else UnseekableInfo(-9223372036854775807L)
                period.durationUs = seekInfo.getDurationUs()
                // The period counts as live only when its length is unknown and the duration
                // equals that same sentinel. That case gives dataType 7, and every other case
                // gives 1.
                val live = !period.lengthKnown && seekInfo.getDurationUs() == -9223372036854775807L
                period.live = live
                period.dataType = if (!live) 1 else 7
                // A prepared period reports the refresh to its listener using the original
                // seekInfo's isSeekable(), even when an UnseekableInfo was stored. An unprepared
                // period tries to finish preparing instead.
                if (period.prepared) {
                    period.listener.onSourceInfoRefreshed(period.durationUs, seekInfo.isSeekable(), period.live)
                } else {
                    period.maybeFinishPrepare()
                }
            }
        }
    }
}
