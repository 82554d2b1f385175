/*
 * Runs one of seventeen actions, picked by an integer selector, on four untyped arguments that the
 * constructor stores. run() casts the stored arguments to the types its branch expects and then
 * acts on them. The actions include handing a transport event to its backend, building web, Amazon
 * and Mintegral ad views, initializing SDKs, drawing a view for a screenshot, releasing an audio
 * track, rescheduling work, and starting an identity and SDK initialization sequence. The meaning
 * of each argument slot depends on the branch, so the caller must pair each taskId with arguments
 * of the matching types. A mismatched type fails with ClassCastException when run executes.
 */
package ec

import app.ads.wrapper.ViewHolderState
import ads.listeners.MultiCallback
import android.app.Application
import android.content.Context
import android.media.AudioTrack
import android.os.Handler
import androidx.work.impl.WorkDatabase
import com.amazon.aps.ads.util.adview.ApsAdViewImpl
import com.amazon.device.ads.DTBAdBannerListener
import com.amazon.device.ads.DTBAdInterstitial
import com.amazon.device.ads.DTBAdView
import com.google.android.datatransport.TransportScheduleCallback
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.mbridge.msdk.out.BannerSize
import com.mbridge.msdk.out.MBBannerView
import com.mbridge.msdk.system.MBridgeSDKImpl
import com.my.target.rb_2
import com.my.target.u5_2
import com.my.target.z2_2
import network.bidmachine.FullscreenAdLoader
import e6.TaskHolder
import en.WebAdLoader
import fu.ErrorReporter
import hl.AudioTrackConfig
import ho.BannerLoadListener
import ho.FullscreenLoadListener
import i0.StartError
import io.appmetrica.analytics.impl.A0
import io.appmetrica.analytics.impl.G0
import io.appmetrica.analytics.plugins.PluginErrorDetails
import io.bidmachine.ContextProvider
import io.bidmachine.NetworkInitializationCallback
import io.bidmachine.ads.networks.amazon.e_2
import io.bidmachine.ads.networks.mintegral.MintegralAdapter
import io.sentry.ILogger
import io.sentry.SentryLevel
import io.sentry.android.core.c0_2
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicReference
import k9.WorkConfiguration
import l6.TaskHandler
import l6.TaskParams
import l6.TaskResult
import dispatch.TaskRunnable
import dispatch.WorkSchedulerListener
import dispatch.WorkerScheduler
import mj.ErrorLogger
import ads5.Ad
import ads5.BannerAd
import org.zaldetra.sdk.adapter.AdEvent
import org.zaldetra.sdk.ads.banner.BannerFormat
import org.zaldetra.sdk.ads.banner.helper.DeviceInfo
import org.zaldetra.sdk.config.BidonError
import org.zaldetra.sdk.stats.models.BidType
import pk.AudioSink
import pk.AudioSinkListener
import po.AdErrors
import qa.StartErrorCode
import ad.measurement.AdServices
import ad.measurement.AdUnit
import ad.measurement.BannerViewInfo
import ad.measurement.ContextHolder
import ad.measurement.SdkLog
import app.work.query.WorkId
import sj.AdData
import sj.AdWebView
import yn.WebViewListener
import ad.display.AdLoadRequest

/**
 * Runs one of several tasks, selected by [taskId], on the four stored arguments.
 */
class DispatchTask(
    @JvmField val target: Any?,
    @JvmField val data: Any?,
    @JvmField val context: Any?,
    @JvmField val callback: Any?,
    @JvmField val taskId: Int
) : Runnable {

    /**
     * Reorders the Mintegral arguments so that the SDK instance becomes target, and fixes taskId
     * to 6. The adapter argument is not stored.
     */
    constructor(
        adapter: MintegralAdapter,
        sdk: MBridgeSDKImpl,
        configuration: Map<*, *>,
        context: Context,
        callback: NetworkInitializationCallback
    ) : this(sdk, configuration, context, callback, 6)

    /**
     * Any taskId outside 0 through 16, negative values included, falls to the else branch.
     */
    override fun run() {
        when (taskId) {
            0 -> {
                val t = target as DefaultScheduler
                val context = data as TransportContext
                // In this branch the field roles are swapped: the field named context holds the
                // schedule callback, and the field named callback holds the event.
                val callback = this.context as TransportScheduleCallback
                val eventInternal = this.callback as EventInternal
                try {
                    // The backend is looked up by name in the map t.c. An unregistered name takes
                    // the error path below instead of throwing.
                    val transportBackend =
                        t.c[context.getBackendName()]
                    if (transportBackend == null) {
                        val illegalArgumentException = IllegalArgumentException("Transport backend '" + context.getBackendName() + "' is not registered")
                        DefaultScheduler.f.warning(
                            illegalArgumentException.message
                        )
                        // The callback gets the exception, and the return skips the success report
                        // at the end of the try.
                        callback.onSchedule(illegalArgumentException)
                        return
                    }
                    val decorate = transportBackend.decorate(eventInternal)
                    // The decorated event, not the original one, is passed into the critical
                    // section together with the scheduler and the context.
                    t.e.runCriticalSection(
                        MultiCallback(t, context, decorate, 11)
                    )
                    // Success is reported only after the critical section returns without
                    // throwing.
                    callback.onSchedule(null)
                } catch (e: Exception) {
                    // Any exception from the lookup, decorate, the critical section or the success
                    // callback itself ends up here and is passed to onSchedule.
                    DefaultScheduler.f.warning(
                        "Error scheduling event " + e.message
                    )
                    callback.onSchedule(e)
                }
            }
            1 -> {
                val t = target as WebAdLoader
                val data = data as AdData
                val context = context as String
                val callbackUrl = callback as String
                // The listener may be null, in which case the ready notification below is skipped.
                val view = t.webViewListener as WebViewListener?

                try {
                    val newWebView = AdWebView(
                        t.context,
                        data,
                        context,
                        null,
                        t.clickUrl(),
                        ViewHolderState(
                            t,
                            t.adConfig,
                            t.adListener,
                            view
                        )
                    )

                    // Content is loaded before the listener is told and before the controller is
                    // stored. If any step fails, t.webViewController is left unchanged.
                    newWebView.loadContent(callbackUrl)

                    view?.onWebViewReady(newWebView.getWebView())

                    t.webViewController = newWebView
                } catch (e: Throwable) {
                    ErrorReporter.report(e)
                    // A Throwable with a null message is reported as "Unknown error".
                    t.onLoadFailed(AdLoadRequest(e.message ?: "Unknown error"))
                }
            }
            2 -> {
                val t = target as A0
                val data = data as String
                val context = context as String
                val serviceNotificationListener = callback as String
                // All three string arguments are passed through unchanged to the static helper on
                // A0.
                A0.a(
                    t,
                    data,
                    context,
                    serviceNotificationListener
                )
            }
            3 -> {
                val t = target as G0
                val data = data as String
                val context = context as String
                val pluginErrorDetails = callback as PluginErrorDetails
                // The last argument must be PluginErrorDetails rather than a String, unlike branch
                // 2.
                G0.a(
                    t,
                    data,
                    context,
                    pluginErrorDetails
                )
            }
            4 -> {
                val t = target as FullscreenAdLoader
                val data = data as BannerLoadListener
                val context = context as ContextProvider
                val callback = callback as e_2
                try {
                    // The listener wraps the load listener with selector 0, while branch 5 uses
                    // selector 1. It is stored on t before the view is built, so the view and t
                    // share the same listener object.
                    t.listener = io.bidmachine.ads.networks.amazon.c_2(
                        data,
                        0
                    )
                    val adView: ApsAdViewImpl = DTBAdView(
                        context.getApplicationContext(),
                        t.listener as DTBAdBannerListener
                    )
                    t.adView = adView
                    // The fetch uses the h value carried by the e_2 argument.
                    adView.fetchAd(callback.h)
                } catch (th: Throwable) {
                    ErrorLogger.log(th)
                    // Failures from building the listener, creating the view or fetching are all
                    // logged and reported to the same load listener.
                    data.onAdLoadFailed(
                        AdErrors.fromException(
                            "Exception loading Amazon banner object",
                            th
                        )
                    )
                }
            }
            5 -> {
                val d = target as io.bidmachine.ads.networks.amazon.d_2
                val data = data as ContextProvider
                val data2 = context as FullscreenLoadListener
                val callback = callback as e_2
                try {
                    val activity = data.getActivity()
                    // Without an activity, the failure is reported and no listener or interstitial
                    // is created, so d.b and d.c keep their earlier values.
                    if (activity == null) {
                        data2.onAdLoadFailed(
                            AdErrors.fromMessage("Activity is null")
                        )
                    } else {
                        d.b = io.bidmachine.ads.networks.amazon.c_2(
                            data2,
                            1
                        )
                        val interstitial = DTBAdInterstitial(activity, d.b as io.bidmachine.ads.networks.amazon.c_2)
                        d.c = interstitial
                        // The interstitial is stored in d.c before the fetch starts.
                        interstitial.fetchAd(callback.h)
                    }
                } catch (th: Throwable) {
                    ErrorLogger.log(th)
                    data2.onAdLoadFailed(
                        AdErrors.fromException(
                            "Exception loading Amazon fullscreen object",
                            th
                        )
                    )
                }
            }
            6 -> {
                val thisRef = target as MBridgeSDKImpl
                // This cast is unchecked, so the key and value types of the map are not verified
                // at run time.
                val data = data as Map<String, String>
                // The context must be an Application. Any failure, including a failed cast, is
                // logged and reported to the callback.
                val context = context as Context
                val callback = callback as NetworkInitializationCallback
                try {
                    thisRef.init(
                        data,
                        context as Application,
                        io.bidmachine.ads.networks.mintegral.c_2(callback, 2)
                    )
                } catch (th2: Throwable) {
                    ErrorLogger.log(th2)
                    callback.onFail("Exception initializing Mintegral SDK")
                }
            }
            7 -> {
                val window = target as android.view.Window
                val data = data as android.view.Window.Callback
                val context = context as Runnable
                val callback = callback as c0_2
                // When the decor view is null, nothing happens: the window callback is not
                // replaced and the helper is not called.
                val peekDecorView = window.peekDecorView()
                if (peekDecorView != null) {
                    // The replacement callback is installed before the helper runs on the decor
                    // view.
                    window.setCallback(data)
                    io.sentry.android.core.internal.util.e_2.b(peekDecorView, context, callback)
                }
            }
            8 -> {
                val t = target as android.view.View
                val data = data as android.graphics.Canvas
                val context = context as ILogger
                // The latch is counted down on every path through this branch, so a thread waiting
                // on it with a count of 1 is released in each case.
                val callback = callback as CountDownLatch
                try {
                    // A failed draw is logged and then swallowed, so the screenshot path continues
                    // and still reaches the countDown below.
                    t.draw(data)
                } catch (th3: Throwable) {
                    try {
                        context.log(SentryLevel.ERROR, "Taking screenshot failed (view.draw).", th3)
                    } catch (th: Throwable) {
                        // If logging itself throws, the latch is released first and then the error
                        // is rethrown, so the waiter is not blocked.
                        callback.countDown()
                        throw th
                    }
                }
                callback.countDown()
            }
            9 -> {
                val t = target as TaskHolder
                val data = data
                val context = context as TaskParams
                val callback = callback as TaskResult
                // The handler comes from the data argument, and the id comes from the holder.
                data as TaskHandler
                data.handle(t.id, context, callback)
            }
            10 -> {
                val t = target as List<*>
                val data = data as WorkId
                val context = context as WorkConfiguration
                val callback = callback as WorkDatabase
                t as List<WorkSchedulerListener>
                // Each listener cancels the same work spec id before the list is passed back to
                // the scheduler. An empty list cancels nothing, but schedule is still called.
                for (workSchedulerListener: WorkSchedulerListener in t) {
                    workSchedulerListener.cancel(data.workSpecId)
                }
                // Scheduling runs only after every cancel call has returned.
                WorkerScheduler.schedule(context, callback, t)
            }
            11 -> {
                // The four arguments are passed, in the same order as the stored fields, to the
                // static helper on LevelPlayNativeAd.
                LevelPlayNativeAd.b(
                    target as LevelPlayNativeAd,
                    data as AdapterNativeAdData,
                    context as AdapterNativeAdViewBinder,
                    callback as AdInfo
                )
            }
            12 -> {
                val t = target as org.zaldetra.mintegral.e_2
                val data = data as String
                val context = context as String
                val callback = callback as org.zaldetra.mintegral.impl.b_2
                val mBBannerView = MBBannerView(t.a.applicationContext)
                // The view is stored on the callback before init and before the listener is set,
                // so the callback holds it for the whole load.
                callback.c = mBBannerView
                val bannerFormat = t.b
                // The size follows the banner format. Banner maps to 320x50, LeaderBoard to 728x90
                // and MRec to 300x250. Adaptive picks 728x90 on tablets and 320x50 otherwise.
                val mBBannerSize = when (bannerFormat) {
                    BannerFormat.Banner -> BannerSize(4, 320, 50)
                    BannerFormat.LeaderBoard -> BannerSize(5, 728, 90)
                    BannerFormat.MRec -> BannerSize(2, 300, 250)
                    BannerFormat.Adaptive -> {
                        if (DeviceInfo.isTablet()) {
                            BannerSize(5, 728, 90)
                        } else {
                            BannerSize(4, 320, 50)
                        }
                    }
                }
                mBBannerView.init(mBBannerSize, data, context)
                mBBannerView.setAllowShowCloseBtn(false)
                // A refresh time of 0 is passed together with disabling the close button, before
                // the listener is attached.
                mBBannerView.setRefreshTime(0)
                mBBannerView.setBannerAdListener(org.zaldetra.mintegral.impl.a_2(callback, t))
                // Only CPM bids load directly. Every other bid type loads from the bid payload
                // held in t.g.
                if (t.c.getBidType() == BidType.CPM) {
                    mBBannerView.load()
                } else {
                    val payload = t.g
                    if (payload == null) {
                        // A missing payload is reported through the callback as an IncorrectAdUnit
                        // error naming "payload", and no load is attempted.
                        callback.emitEvent(
                            AdEvent.LoadFailed(
                                BidonError.IncorrectAdUnit(
                                    callback.b.getDemandId(),
                                    "payload"
                                )
                            )
                        )
                    } else {
                        mBBannerView.loadFromBid(payload)
                    }
                }
            }
            13 -> {
                // The same string and u5_2.a_2 arguments as branch 14 are routed through the
                // static helper on rb_2.
                rb_2.b(
                    target as rb_2,
                    data as String,
                    context as u5_2.a_2,
                    callback as Context
                )
            }
            14 -> {
                (target as z2_2).a(
                    data as String,
                    context as u5_2.a_2,
                    callback as Context
                )
            }
            15 -> {
                val t = target as AudioTrack
                // In this branch the data field holds the optional sink listener, context holds
                // the handler, and the callback field holds the optional config.
                val callback = data as AudioSinkListener?
                val handler = context as Handler
                val audioTrackReleasingConditionVariable = this.callback as AudioTrackConfig?
                try {
                    t.flush()
                    t.release()
                } finally {
                    // The finally block runs even if flush or release throws. The listener is
                    // notified only when it is non-null and the handler's looper thread is still
                    // alive.
                    if (callback != null && handler.getLooper().getThread().isAlive()) {
                        handler.post(TaskRunnable(27, callback, audioTrackReleasingConditionVariable))
                    }
                    // The pending release count is decremented under the shared lock on every
                    // path. For example, with two pending releases, the first takes the count to 1
                    // and keeps the executor. The second takes it to 0, which shuts the executor
                    // down and clears it.
                    synchronized(AudioSink.releaseExecutorLock) {
                        AudioSink.pendingReleaseCount--
                        if (AudioSink.pendingReleaseCount == 0) {
                            AudioSink.releaseExecutor.shutdown()
                            AudioSink.releaseExecutor = null
                        }
                    }
                }
            }
            16 -> {
                val data = target as Ad
                val data2 = this.data as AdUnit
                val context = context as String
                val callback = this.callback as String
                // The loader comes from the ad unit and handles both cases below. Only the last
                // argument differs between them.
                val fullscreenAdCallback = data2.adLoader
                if (data is BannerAd) {
                    val bannerAd = data as BannerAd
                    // A banner is also cast to ViewGroup, so a BannerAd that is not a ViewGroup
                    // throws ClassCastException here.
                    fullscreenAdCallback.load(
                        context,
                        data2,
                        callback,
                        BannerViewInfo(
                            data as android.view.ViewGroup,
                            bannerAd.getBannerWidth(),
                            bannerAd.getBannerHeight()
                        )
                    )
                } else {
                    // Ads that are not banners are loaded with no view information.
                    fullscreenAdCallback.load(context, data2, callback, null)
                }
            }
            else -> {
                val t = target as AdServices
                val data3 = data as String
                val context = context as String
                val callback = callback as org.zaldetra.chartboost.a_2
                try {
                    // The 100 ms pause comes before the identity work. An exception here,
                    // including an interrupt during the sleep, is only logged, and initialization
                    // continues.
                    Thread.sleep(100)
                    val appSetIdProvider = t.identity
                    if (appSetIdProvider.appSetId == null) {
                        appSetIdProvider.loadAppSetId()
                    }
                    // The identity is refreshed only when the stored reference is still empty
                    // after the app set id step.
                    if (appSetIdProvider.identityReference.value.get() == null) {
                        appSetIdProvider.updateIdentity(appSetIdProvider.context)
                    }
                } catch (e2: Exception) {
                    SdkLog.debug("startIdentity error $e2", null)
                }
                // The context is registered before the initializer lock is taken, on every run of
                // this branch.
                ContextHolder.instance.register(t.context)
                val sentryProfilingLifecycleObserver = t.sdkInitializer
                synchronized(sentryProfilingLifecycleObserver) {
                    try {
                        val handler = Thread.getDefaultUncaughtExceptionHandler()
                        // The currently installed default handler is wrapped, so each run adds
                        // another wrapper around whatever handler is present at that moment.
                        Thread.setDefaultUncaughtExceptionHandler(
                            io.sentry.android.core.internal.util.h_2(
                                handler,
                                1
                            )
                        )
                        // The callback is added before the in-progress check, so it is kept even
                        // when this run starts nothing.
                        sentryProfilingLifecycleObserver.callbacks.add(
                            AtomicReference(callback)
                        )
                        if (sentryProfilingLifecycleObserver.initializing) {
                            SdkLog.error("Initialization already in progress", null)
                        } else {
                            SdkLog.debug(
                                "Current session count: ${sentryProfilingLifecycleObserver.session.count}",
                                null
                            )
                            // A session count above 1 marks this as not the first session. A count
                            // of 0 or 1 leaves the flag unchanged.
                            if (sentryProfilingLifecycleObserver.session.count > 1) {
                                sentryProfilingLifecycleObserver.firstSession = false
                            }
                            // The initializing flag is set before either start path runs, so a
                            // later run that takes the lock sees initialization as already in
                            // progress.
                            sentryProfilingLifecycleObserver.initializing = true
                            // When already initialized, completion is reported with no error and
                            // services start without calling start again.
                            if (sentryProfilingLifecycleObserver.initialized) {
                                sentryProfilingLifecycleObserver.onInitFinished(null)
                                sentryProfilingLifecycleObserver.initialized = true
                                sentryProfilingLifecycleObserver.startServices()
                            } else {
                                sentryProfilingLifecycleObserver.start(data3, context)
                            }
                            // The COPPA warning is logged only when no coppa consent is stored and
                            // the SDK was not already initialized.
                            if (sentryProfilingLifecycleObserver.privacyStore.getConsent("coppa") == null) {
                                if (!sentryProfilingLifecycleObserver.initialized) {
                                    SdkLog.warning("COPPA is not set. If this app is child directed, please use ´addDataUseConsent(android.content.Context, com.chartboost.sdk.Privacy.model.COPPA)´ to set the correct value.")
                                }
                            }
                        }
                    } catch (e3: Exception) {
                        SdkLog.error("Cannot initialize Chartboost sdk due to internal error", e3)
                        // Any exception inside the lock is reported as an INTERNAL start error
                        // through onInitFinished.
                        sentryProfilingLifecycleObserver.onInitFinished(StartError(StartErrorCode.INTERNAL, e3))
                    }
                }
            }
        }
    }
}
