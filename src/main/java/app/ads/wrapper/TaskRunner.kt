/*
 * Packs a numeric task kind and one target object into a single Runnable, so that many unrelated
 * small jobs can be posted to handlers, executors or threads through one class. The run method
 * switches on type, casts target to the class that kind expects, and then either calls a static
 * helper on it or does the work inline. Both fields are fixed at construction, and a target of the
 * wrong class fails with ClassCastException inside run. Kinds 0 and 2 carry the most logic:
 * activity recreation with a reflective path below API 28, and delivery of a pending message.
 */
package app.ads.wrapper

import android.app.Activity
import android.os.Build
import ads.listeners.CallbackRouter
import analytics.EventCollector
import analytics.EventDispatch
import blocks.SuspendBlock
import com.amazon.aps.ads.activity.ApsInterstitialActivity
import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.impl.communicator.CommunicatorMessageImpl
import com.applovin.impl.communicator.MessagingServiceImpl
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer
import com.appodeal.ads.NativeCallbacks
import com.appodeal.ads.adapters.iab.unified.VideoPlayerActivity
import com.appodeal.ads.d5_2
import com.appodeal.ads.g2_2
import com.appodeal.ads.j1_2
import com.appodeal.ads.modules.common.internal.LogConstants
import com.appodeal.ads.modules.common.internal.adtype.AdType
import com.appodeal.ads.networking.LoadingError
import com.appodeal.ads.r4_2
import com.appodeal.ads.utils.Log
import com.appodeal.ads.x5_2
import com.appodeal.ads.y3_2
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.yandex.div.core.view2.errors.VariableMonitorView
import debug.DebugRequest
import deferred.DeferredTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.ExoLogger
import org.json.JSONException
import pending.PendingAction
import pending.PendingRunnable
import player.DeliveryException
import player.PendingMessage
import player.PlayerHandle
import java.lang.ref.WeakReference

/**
 * Runnable that performs one of several small tasks on [target], selected by [type].
 */
class TaskRunner : Runnable {

    /**
     * Selects the branch in run; values 0 through 28 have their own branches, and any other value
     * falls to the work-initializer branch.
     */
    @JvmField
    val type: Int

    /**
     * Object the chosen branch acts on; its runtime class must match what that branch casts to.
     */
    @JvmField
    val target: Any

    /**
     * Builds a message-delivery task: type is set to 2 and the message becomes target.
     */
    constructor(player: PlayerHandle, message: PendingMessage) {
        type = 2
        target = message
    }

    override fun run() {
        when (type) {
            0 -> {
                val activity = target as Activity
                // A finishing activity is skipped entirely, so no recreate is requested for it.
                if (!activity.isFinishing) {
                    val handler = RecreateHelper.mainHandler
                    val relaunchMethod = RecreateHelper.relaunchMethod
                    val sdkInt = Build.VERSION.SDK_INT
                    // From API 28 upward the framework recreate is used directly, with no
                    // reflection.
                    if (sdkInt >= 28) {
                        activity.recreate()
                    } else {
                        // The reflective path is tried only when at least one stop method was
                        // found and, on API 26 or 27, the relaunch method was found too; on API 27
                        // with relaunchMethod null, for example, the block is skipped and a plain
                        // recreate runs.
                        if ((sdkInt != 26 && sdkInt != 27 || relaunchMethod != null) &&
                            (RecreateHelper.stopMethod != null || RecreateHelper.fallbackStopMethod != null)
                        ) {
                            try {
                                // Token and main-thread values are read reflectively; if either is
                                // null, control leaves the block and falls through to the plain
                                // recreate.
                                val token = RecreateHelper.tokenField.get(activity)
                                if (token != null) {
                                    val mainThread = RecreateHelper.mainThreadField.get(activity)
                                    if (mainThread != null) {
                                        val application = activity.application
                                        // The callbacks are registered before the relaunch starts,
                                        // and a task holding them and the token is posted to the
                                        // handler, so it runs later rather than inline.
                                        val callbacks = RecreateCallbacks(activity)
                                        application.registerActivityLifecycleCallbacks(callbacks)
                                        handler.post(RecreateTask(0, callbacks, token))
                                        try {
                                            if (sdkInt == 26 || sdkInt == 27) {
                                                // On API 26 and 27 the relaunch is driven by
                                                // invoking the reflected method on the main-thread
                                                // object with the token, instead of calling
                                                // recreate.
                                                relaunchMethod.invoke(mainThread, token, null, null, 0, false, null, null, false, false)
                                            } else {
                                                activity.recreate()
                                            }
                                        } finally {
                                            // Sitting in finally, the follow-up task holding the
                                            // application and callbacks is queued whether or not
                                            // the relaunch throws.
                                            handler.post(RecreateTask(application, false, callbacks, 1))
                                        }
                                        // Returning here skips the plain recreate at the end of
                                        // the branch, so a successful reflective path recreates
                                        // the activity once.
                                        return
                                    }
                                }
                            } catch (e: Throwable) {
                                // any reflection failure falls back to a plain recreate below
                            }
                        }
                        // Reached when the reflective conditions fail, a reflected value is null,
                        // or reflection throws.
                        activity.recreate()
                    }
                }
            }
            1 -> VariableMonitorView.a(target as VariableMonitorView)
            2 -> {
                val message = target as PendingMessage
                try {
                    synchronized(message) {}
                    try {
                        // The finally marks the message processed even when the handler throws, so
                        // delivery failure still counts as processed.
                        message.target.handleMessage(message.type, message.payload)
                    } finally {
                        message.markProcessed(true)
                    }
                } catch (e: DeliveryException) {
                    // A DeliveryException is logged, then rethrown wrapped in RuntimeException, so
                    // it surfaces on the executing thread.
                    ExoLogger.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e)

                    throw RuntimeException(e)
                }
            }
            3 -> {
                val runnable = target as PendingRunnable
                // A PendingRunnable whose task is already null does nothing; after a successful
                // run the task is cleared, so a second run is a no-op, while a throwing task
                // leaves the field set.
                val runnable_ = runnable.task
                if (runnable_ != null) {
                    runnable_.run()
                    runnable.task = null
                }
            }
            4 -> PendingAction.execute(target as PendingAction)
            5 -> DeferredTask.execute(target as DeferredTask)
            6 -> {
                val collector = target as EventCollector
                // The event is sent with the collector's current event time before its listeners
                // are released, in that order.
                collector.sendEvent(collector.currentEventTime(), 1028, EventDispatch(18))
                collector.listeners.release()
            }
            // Kinds 7 through 17 forward target to a static method of its class; the caller must
            // pair each type with a target of that class.
            7 -> ApsInterstitialActivity.b(target as ApsInterstitialActivity)
            8 -> AppLovinFullscreenActivity.b(target as AppLovinFullscreenActivity)
            9 -> MessagingServiceImpl.d(target as CommunicatorMessageImpl)
            10 -> MaxFullscreenAdImpl.i(target as MaxFullscreenAdImpl)
            11 -> MaxFullscreenAdImpl.b_2.d(target as MaxFullscreenAdImpl.b_2)
            12 -> com.applovin.impl.sdk.b_2.a(target as com.applovin.impl.sdk.b_2)
            13 -> com.applovin.impl.sdk.f_2.a(target as com.applovin.impl.sdk.f_2)
            14 -> com.applovin.impl.sdk.l_2.b(target as com.applovin.impl.sdk.l_2)
            15 -> com.applovin.impl.sdk.network.b_2.d(target as com.applovin.impl.sdk.network.b_2)
            16 -> MaxNativeAdView.c(target as MaxNativeAdView)
            17 -> MaxAdPlacer.c(target as MaxAdPlacer)
            18 -> {
                val request = target as DebugRequest
                g2_2.a
                // Renames the current thread for this work; the name is not restored after run
                // returns.
                Thread.currentThread().name = "ApdDebugNetwork"
                val debugService = com.appodeal.ads.e0_2.d.value as y3_2
                val adType: AdType = (request.controller as com.appodeal.ads.q_2).f
                @Suppress("UNCHECKED_CAST")
                (debugService.a.value as CoroutineScope).launch(
                    block = SuspendBlock(debugService, adType, null, 5) as suspend CoroutineScope.() -> Unit,
                )
            }
            19 -> {
                val reloader = target as com.appodeal.ads.f0_2
                try {
                    g2_2.a
                    Thread.currentThread().name = "ApdReloadAdAfterFailed"
                    val adUnit = reloader.a().t()
                    // When t() yields null or an ad unit whose e() is true, p() is called with the
                    // application context before the delay is updated.
                    if (adUnit == null || adUnit.e()) {
                        reloader.a().p(com.appodeal.ads.context.g_2.b.a.applicationContext)
                    }
                    val controller = reloader.a()
                    // grows the retry delay by one of two factors, capped at 100000
                    if (controller.v() > 0.0) {
                        // Chosen when v() is above zero: for y = 2000 and w = 1.5, y becomes 3000,
                        // with toInt truncating any fraction.
                        controller.y = (controller.y * controller.w).toInt()
                    } else {
                        controller.y = (controller.y * controller.x).toInt()
                    }
                    // With y = 80000 and a factor of 2, the product 160000 is clamped to 100000.
                    if (controller.y >= 100000) {
                        controller.y = 100000
                    }
                } catch (e: Exception) {
                    Log.log(e)
                }
            }
            20 -> {
                val nativeAdLoader = target as com.appodeal.ads.h0_2
                g2_2.a
                Thread.currentThread().name = "ApdNotifyNativeAdLoaded"
                Log.log("Native", LogConstants.EVENT_NOTIFY_LOADED, Log.LogLevel.verbose)
                val callbacks: NativeCallbacks? = nativeAdLoader.e
                // A null callbacks field leaves only the log line.
                callbacks?.onNativeLoaded()
            }
            21 -> {
                val listeners = (target as com.appodeal.ads.adapters.applovin_max.c_2).a
                // The list is drained with compare-and-set: every listener in the snapshot is
                // notified, then an empty list is swapped in; if another thread changed the list
                // meanwhile, the loop repeats on the new snapshot, so earlier listeners can be
                // notified again.
                do {
                    val current = listeners.value
                    val iterator = (current as List<*>).iterator()
                    while (iterator.hasNext()) {
                        (iterator.next() as com.appodeal.ads.adapters.applovin_max.d_2).b.onInitializationFinished()
                    }
                } while (!listeners.compareAndSet(current, emptyList()))
            }
            22 -> {
                val activity: Activity = target as VideoPlayerActivity
                VideoPlayerActivity.e
                // A window flag is cleared before the activity is finished.
                activity.window.clearFlags(128)
                activity.finish()
            }
            23 -> (target as com.appodeal.ads.adapters.iab.utils.b_2).b()
            24 -> {
                val listeners = (target as com.appodeal.ads.adapters.level_play.c_2).a
                // Same drain-and-retry loop as kind 21, over a different listener type.
                do {
                    val current = listeners.value
                    val iterator2 = (current as List<*>).iterator()
                    while (iterator2.hasNext()) {
                        (iterator2.next() as com.appodeal.ads.adapters.level_play.d_2).b.onInitializationFinished()
                    }
                } while (!listeners.compareAndSet(current, emptyList()))
            }
            25 -> {
                val viewRenderer = target as r4_2
                g2_2.a
                Thread.currentThread().name = "ApdViewRendererDestroy"
                // The held reference is replaced by an empty WeakReference and p is cleared, so
                // the renderer no longer keeps its earlier referent.
                viewRenderer.g = WeakReference(null)
                viewRenderer.p.clear()
            }
            26 -> {
                val adObject = target as d5_2
                g2_2.a
                Thread.currentThread().name = "ApdAdObjectDestroy"
                adObject.i()
            }
            27 -> {
                val adObjectLoader = target as com.appodeal.ads.h_2
                try {
                    g2_2.a
                    Thread.currentThread().name = "ApdAdObjectLoader"
                    val adObject = adObjectLoader.e as d5_2
                    val context = com.appodeal.ads.context.g_2.b
                    val adUnit = adObjectLoader.c as x5_2
                    // The load callback points back at the loader, so load results reach it
                    // through a().
                    val loadCallback = j1_2()
                    loadCallback.a = adObjectLoader
                    adObject.c(context, adUnit, loadCallback)
                } catch (e: Throwable) {
                    Log.log(e)
                    // A JSONException maps to IncorrectAdunit and any other Throwable to
                    // InternalError, both reported through the loader.
                    if (e is JSONException) {
                        adObjectLoader.a(LoadingError.IncorrectAdunit)
                    } else {
                        adObjectLoader.a(LoadingError.InternalError)
                    }
                }
            }
            28 -> (target as com.appodeal.ads.utils.k_2).d()
            else -> {
                // Fallback for any unmatched type: a CallbackRouter over the work initializer runs
                // inside the critical section of its d.
                val workInitializer = target as WorkInitializer
                workInitializer.d.runCriticalSection(CallbackRouter(workInitializer, 25))
            }
        }
    }

    /**
     * General constructor; the caller must pair type with a target of the class that branch casts
     * to.
     */
    constructor(target: Any, type: Int) {
        this.type = type
        this.target = target
    }
}
