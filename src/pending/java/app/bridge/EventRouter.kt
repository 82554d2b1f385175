/*
 * Wraps one object in responseJson and exposes it through many unrelated interfaces: media codec
 * input, text layout queries, connection finding, ad and init callbacks, network config, exception
 * collection and JSON serialization. Each method casts responseJson to the type it expects, so the
 * object given at construction decides which methods may be called. Calling a method that expects
 * a different type throws ClassCastException. A few methods also branch on type. Shared state
 * lives in the wrapped objects, such as the init retry delay that onRequestError grows and
 * onSuccess resets, or the response cache that onRequestSuccess changes under its lock.
 */
package app.bridge

import adcache.AdKey
import adcache.AdLoadListener

import amazon.BidRequestHolder

import android.media.MediaCodec
import android.os.Build
import android.os.Bundle
import android.text.Layout
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan

import api28.Api28Impl

import app.auction.AuctionHandler

import bits.BitTracker

import buffer.CryptoData

import callbacks.ItemPrefetchCallback

import capabilities.RendererSupport

import codec.CodecInputQueue

import com.amazon.device.ads.AdError
import com.amazon.device.ads.DTBAdCallback
import com.amazon.device.ads.DTBAdResponse
import com.amazon.device.ads.SDKUtilities
import com.android.installreferrer.api.InstallReferrerStateListener
import com.google.android.exoplayer2.v0_2
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.tasks.OnSuccessListener

import constraints.PackedConstraints

import dates.DateFormats

import entries.CachedAd

import errors.LoadError

import imaging.FormatSupport

import io.bidmachine.AdListener
import io.bidmachine.AdRequest
import io.bidmachine.AdView
import io.bidmachine.AdsFormat
import io.bidmachine.AdsType
import io.bidmachine.HeaderBiddingCollectParamsCallback
import io.bidmachine.InternalNetworkInitializationCallback
import io.bidmachine.NetworkAdUnitManager
import io.bidmachine.NetworkAdapter
import io.bidmachine.NetworkConfig
import io.bidmachine.NetworkConfigParams
import io.bidmachine.NetworkInitializationCallback
import io.bidmachine.TrackEventType
import io.bidmachine.ViewAd
import io.bidmachine.ViewAdObject
import io.bidmachine.b2_2
import io.bidmachine.d0_2
import io.bidmachine.protobuf.AdCacheControl
import io.bidmachine.protobuf.AdCachePlacementControl
import io.bidmachine.protobuf.InitResponse
import io.bidmachine.v1_2
import io.bidmachine.w1_2
import io.sentry.ILogger
import io.sentry.n4_2
import io.sentry.protocol.y_2

import java.io.IOException
import java.lang.ref.WeakReference
import java.net.InetAddress
import java.net.URI
import java.util.ArrayDeque
import java.util.Arrays
import java.util.Calendar
import java.util.Currency
import java.util.Date
import java.util.EnumMap
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicIntegerArray

import kotlin.jvm.internal.Ref

import layout.PrefetchRequest

import lazylist.ListMeasureResult
import lazylist.ListState

import legacy.LegacyImpl

import loading.LoadTask

import mime.MimeTypeUtil

import netutil.Logs
import netutil.RequestCallback
import netutil.UiThread

import platform.Platform

import prefetch.LinePrefetchCallback

import shared.GridMeasureResult
import shared.GridState
import shared.StreamObjectWriter

import state.ObservedValue
import state.SnapshotValue

import storage.AdStore

import tracking.EventSource

import visibility.VisibilityCallback

/**
 * responseJson holds the single wrapped object. Among the methods, type is read only by
 * onAdLoaded(), onSuccess(Any?), onRequestFailed and onRequestSuccess to choose a branch; the
 * other methods ignore it.
 */
class EventRouter(@JvmField val responseJson: Any?, @JvmField val type: Int) : ConnectionFinder, FormatSupport, AdLoadListener, CodecInputQueue, AdListener<ViewAd>, OnSuccessListener<Any?>, RequestCallback<Any?, LoadError>, InstallReferrerStateListener, NetworkInitializationCallback, NetworkConfigParams, VisibilityCallback, DTBAdCallback, io.sentry.android.replay.util.g_2 {

    /**
     * Builds the held object from type. Type 4 gives a BitTracker created with 0, and 8 gives
     * a_2(21). Any other type gives Api28Impl when Build.VERSION.SDK_INT is 28 or more, else
     * LegacyImpl.
     */
    constructor(marker: Byte, type: Int) : this(
        when (type) {
            4 -> BitTracker(0)
            8 -> com.vungle.ads.internal.ui.a_2(21)
            else -> if (Build.VERSION.SDK_INT >= 28) Api28Impl() else LegacyImpl()
        },
        type
    )

    /**
     * Wraps an a_2 built from capacity and 4, with type fixed at 26. With that type, every
     * type-dependent method takes its else branch.
     */
    constructor(capacity: Int) : this(com.appodeal.ads.adapters.mytarget.banner.a_2(capacity, 4), 26)

    companion object {
        // Builds an exception record from throwable. The class name loses its package prefix and
        // the package name becomes the module, so java.io.IOException yields name IOException and
        // module java.io. A class with no package keeps its full name, and its module is null.
        // Frames are wrapped only when the list is non-empty, and only then can snapshot mark the
        // wrapped frames. threadId, mechanism and message are copied as given.
        @JvmStatic
        fun createSentryException(throwable: Throwable, mechanism: io.sentry.protocol.k_2, threadId: Long?, frames: List<*>?, snapshot: Boolean): io.sentry.protocol.s_2
        {
            val exceptionPackage = throwable.javaClass.getPackage()
            var name = throwable.javaClass.name
            val exception = io.sentry.protocol.s_2()
            val message = throwable.message
            if (exceptionPackage != null) {
                name = name.replace(exceptionPackage.name + ".", "")
            }
            val module = if (exceptionPackage != null) exceptionPackage.name else null
            if (frames != null && !frames.isEmpty()) {
                val stackTrace = y_2(frames)
                if (snapshot) {
                    stackTrace.d = true
                }
                exception.f = stackTrace
            }
            exception.e = threadId
            exception.b = name
            exception.g = mechanism
            exception.d = module
            exception.c = message
            return exception
        }

        // Reads the current ListMeasureResult of the ListState held by router. It then schedules
        // index with that result's child constraints and the state's highPriority flag, giving the
        // callback both index and the result. The finally block passes the snapshot, the previous
        // value and the observer captured before the read to h_2.C, even when the cast throws.
        @JvmStatic
        fun schedulePrefetch(router: EventRouter, index: Int): PrefetchRequest
        {
            val state = router.responseJson as ListState
            val snapshot = io.sentry.clientreport.h_2.u()
            val observer = if (snapshot != null) snapshot.readObserver() else null
            val previous = io.sentry.clientreport.h_2.y(snapshot)
            // Reads the measure result without registering a state read.
            val value = try {
                (state.measureResultState as SnapshotValue).value as ListMeasureResult
            } finally {
                io.sentry.clientreport.h_2.C(snapshot, previous, observer)
            }
            return state.prefetchScheduler.schedule(index, value.childConstraints, state.highPriority, ItemPrefetchCallback(index, value))
        }
    }

    /**
     * Writes map as one object. Only String keys are written; a non-String key is skipped together
     * with its value. Each value goes through serializeValue, so nested maps and collections
     * recurse. An empty map still gets the beginObject and endObject calls.
     */
    @Throws(IOException::class)
    fun serializeMap(writer: StreamObjectWriter, logger: ILogger, map: Map<*, *>)
    {
        writer.beginObject()
        for (key in map.keys) {
            if (key is String) {
                writer.name(key)
                serializeValue(writer, logger, map[key])
            }
        }
        writer.endObject()
    }

    /**
     * Returns RendererSupport code 4 for image MIME types this build handles, 1 for other image
     * types, and 0 for a null or non-image MIME type. AVIF needs Platform.sdkInt of at least 34,
     * and HEIC or HEIF at least 26. Below those levels they fall through to 1, so image/avif at
     * level 33 gives 1, as does image/gif at any level.
     */
    fun getFormatSupport(format: androidx.media3.common.b_2): Int
    {
        val mimeType = format.m
        if (mimeType != null && MimeTypeUtil.isImage(mimeType)) {
            val sampleMimeType = format.m
            val sdkInt = Platform.sdkInt
            when (sampleMimeType) {
                "image/avif" -> {
                    if (sdkInt >= 34) {
                        return RendererSupport.create(4, 0, 0, 0)
                    }
                }
                "image/heic", "image/heif" -> {
                    if (sdkInt >= 26) {
                        return RendererSupport.create(4, 0, 0, 0)
                    }
                }
                "image/jpeg", "image/webp", "image/bmp", "image/png" -> {
                    return RendererSupport.create(4, 0, 0, 0)
                }
                else -> {}
            }
            return RendererSupport.create(1, 0, 0, 0)
        }
        return RendererSupport.create(0, 0, 0, 0)
    }

    /**
     * Passes the arguments to MediaCodec.queueInputBuffer with a fixed offset of 0. The codec
     * takes presentationTimeUs before flags, the reverse of this method's parameter order.
     */
    override  fun queueInput(index: Int, size: Int, flags: Int, presentationTimeUs: Long)
    {
        (this.responseJson as MediaCodec).queueInputBuffer(index, 0, size, presentationTimeUs, flags)
    }

    /**
     * The Layout-backed methods each forward one query to the held Layout: the top or bottom of a
     * line, the horizontal position of an offset, the start of a line, the line count, the visible
     * end of a line, or its ellipsis count.
     */
    override  fun b(line: Int): Int
    {
        return (this.responseJson as Layout).getLineTop(line)
    }

    override  fun waitForQueueing() {}

    override  fun d(line: Int, offset: Int): Float
    {
        return (this.responseJson as Layout).getPrimaryHorizontal(offset)
    }

    /**
     * Forwards to MediaCodec.queueSecureInputBuffer with offset 0, passing the CryptoInfo kept in
     * cryptoData.platformInfo.
     */
    override  fun queueSecureInput(index: Int, cryptoData: CryptoData, presentationTimeUs: Long, flags: Int)
    {
        (this.responseJson as MediaCodec).queueSecureInputBuffer(index, 0, cryptoData.platformInfo, presentationTimeUs, flags)
    }

    override  fun onShown(): Boolean
    {
        return (this.responseJson as ViewAdObject).processCallback.processVisibilityTrackerShown()
    }

    override  fun flush() {}

    override  fun onImpression()
    {
        (this.responseJson as ViewAdObject).processCallback.processVisibilityTrackerImpression()
    }

    /**
     * Reads the live networkParams map. Unlike obtainNetworkParams, this makes no copy, and
     * removeFromNetworkParams changes that same map.
     */
    override  fun getFromNetworkParams(key: String?): String?
    {
        return (this.responseJson as NetworkConfig).networkParams[key]
    }

    override  fun h(line: Int): Int
    {
        return (this.responseJson as Layout).getLineStart(line)
    }

    /**
     * Picks the foreground color of the ForegroundColorSpan that covers the most characters. With
     * spans over 3 and 5 characters, the 5-character span wins. On equal lengths, the first span
     * returned by getSpans is kept because the test is strictly greater. Spans whose start or end
     * is -1 are skipped. Returns null when the text isn't Spanned or no usable span exists;
     * otherwise the chosen color is ORed with a fixed mask.
     */
    override  fun i(): Int?
    {
        val textLayout = this.responseJson as Layout
        if (textLayout.text !is Spanned) {
            return null
        } else {
            // Starting below any real length lets even a zero-length span be chosen.
            var area  = Int.MIN_VALUE
            val list = (textLayout.text as Spanned).getSpans(
                0,
                textLayout.text.length,
                ForegroundColorSpan::class.java)
            var color2: Int? = null

            for (span in list) {
                val spanStart = (textLayout.text as Spanned).getSpanStart(span)
                val spanEnd = (textLayout.text as Spanned).getSpanEnd(span)
                if (spanStart != -1 && spanEnd != -1) {
                    val length = spanEnd - spanStart
                    if (length > area) {
                        color2 = span.foregroundColor
                        area = length
                    }
                }
            }

            return if (color2 != null) color2 or -16777216 else null
        }
    }

    override  fun j(line: Int): Int
    {
        return (this.responseJson as Layout).getLineBottom(line)
    }

    /**
     * Loops until a plan yields a connection. A plan that is already ready is returned through
     * handleSuccess without connecting. The first IOException is kept, and later ones are attached
     * to it as suppressed. It is thrown once the planner reports no further plans, so the caller
     * sees every failed attempt. Cancellation is checked only at the top of each pass.
     */
    override  fun find(): PooledConnection
    {
        var firstException: IOException? = null
        while (!(this.responseJson as ConnectionPlanner).call.canceled) {
            try {
                val plan = (this.responseJson as ConnectionPlanner).plan()
                if (!plan.isReady()) {
                    var result = plan.connectTcp()
                    // A result without a next plan and without a failure means the TCP step succeeded.
                    if (result.nextPlan == null && result.throwable == null) {
                        result = plan.connectTlsEtc()
                    }
                    val nextPlan = result.nextPlan
                    val throwable = result.throwable
                    // Any TCP or TLS failure is rethrown here. An IOException lands in the catch
                    // below, while any other throwable leaves find() directly.
                    if (throwable != null) {
                        throw throwable
                    }
                    // A follow-up plan goes to the front of deferredPlans, and the loop asks the
                    // planner again instead of returning.
                    if (nextPlan != null) {
                        (this.responseJson as ConnectionPlanner).deferredPlans.addFirst(nextPlan)
                        continue
                    }
                }
                return plan.handleSuccess()
            } catch (e: IOException) {
                if (firstException == null) {
                    firstException = e
                } else {
                    firstException.addSuppressed(e)
                }
                if (!(this.responseJson as ConnectionPlanner).hasNext(null)) {
                    throw firstException
                }
            }
        }
        throw IOException("Canceled")
    }

    /**
     * Schedules the next init attempt with backoff. When initializer.f is empty, h grows: from 0
     * or less it starts at w1_2.i, otherwise it doubles and is capped at w1_2.j. For example, with
     * h at 3000 and a cap of 5000, the next delay is 5000. Only in that case does the listener g
     * hear of the error. When f isn't empty, the delay stays 0 and h is left alone.
     */
    override  fun onRequestError(error: LoadError)
    {
        val initializer = (this.responseJson as v1_2).b
        val empty = initializer.f.isEmpty()
        var delay = 0L
        if (empty) {
            val current = initializer.h
            if (current <= 0L) {
                initializer.h = w1_2.i
            } else {
                // Doubles the retry delay up to the maximum.
                val doubled = current * 2L
                initializer.h = doubled
                val max = w1_2.j
                if (doubled >= max) {
                    initializer.h = max
                }
            }
            delay = initializer.h
            Logs.debug(v0_2(delay))
            val listener = initializer.g
            if (listener != null) {
                listener.l(error)
            }
        }
        val retryTask = initializer.d
        // Retry task d runs on the UI handler after the delay. onSuccess removes it and resets h
        // to 0, so backoff starts over after a success.
        UiThread.handler.postDelayed(retryTask, delay)
        initializer.c.eventFinish(TrackEventType.InitLoading, null as AdsType?, null as EventSource?, error)
    }

    override  fun m(): Int
    {
        return (this.responseJson as Layout).lineCount
    }

    override  fun n(line: Int): Int
    {
        return (this.responseJson as Layout).getLineVisibleEnd(line)
    }

    override  fun o(line: Int): Int
    {
        return (this.responseJson as Layout).getEllipsisCount(line)
    }

    /**
     * Collects prepared mediation configs per requested format. The result map and each list are
     * created only when needed. So the result is null when no formats are given or none yields a
     * prepared config, and a format with nothing prepared is absent rather than mapped to an empty
     * list. Null entries and entries that prepareTypedMediationConfig turns into null are dropped.
     * A format passed twice is rebuilt and stored again under the same key.
     */
    override  fun obtainNetworkMediationConfigs(vararg formats: AdsFormat): EnumMap<AdsFormat, List<Map<String, String>>>?
    {
        val config = this.responseJson as NetworkConfig
        if (formats.isNotEmpty()) {
            var result: EnumMap<AdsFormat, List<Map<String, String>>>? = null
            for (format in formats) {
                var configs: MutableList<Map<String, String>>? = null
                val list = if (config.typedMediationConfigs != null) config.typedMediationConfigs[format] else null
                if (list != null) {
                    for (index in 0 until list.size) {
                        val entry = list[index]
                        val prepared = if (entry != null) config.prepareTypedMediationConfig(entry) else null
                        if (prepared != null) {
                            if (configs == null) {
                                configs = ArrayList()
                            }
                            configs.add(prepared)
                        }
                    }
                }
                if (configs != null) {
                    if (result == null) {
                        result = EnumMap(AdsFormat::class.java)
                    }
                    result.put(format, configs)
                }
            }
            return result
        }
        return null
    }

    /**
     * Returns a new HashMap copied from networkParams, so the caller may change it without
     * touching the config.
     */
    override  fun obtainNetworkParams(): Map<String, String>?
    {
        return HashMap((this.responseJson as NetworkConfig).networkParams)
    }

    /**
     * These AdView callbacks pass the AdView itself to the external listener instead of the ViewAd
     * argument. With no listener set, the event is dropped.
     */
    override  fun onAdClicked(ad: ViewAd)
    {
        val adView = this.responseJson as AdView
        if (adView.externalListener != null) {
            adView.externalListener.onAdClicked(adView)
        }
    }

    override  fun onAdExpired(ad: ViewAd)
    {
        val adView = this.responseJson as AdView
        if (adView.externalListener != null) {
            adView.externalListener.onAdExpired(adView)
        }
    }

    override  fun onAdImpression(ad: ViewAd)
    {
        val adView = this.responseJson as AdView
        if (adView.externalListener != null) {
            adView.externalListener.onAdImpression(adView)
        }
    }

    override  fun onAdLoadFailed(ad: ViewAd, error: LoadError)
    {
        val adView = this.responseJson as AdView
        if (adView.externalListener != null) {
            adView.externalListener.onAdLoadFailed(adView, error)
        }
    }

    /**
     * Stores the task's cached entry in the store's concurrent map under the key's value,
     * replacing any entry already there for that key. ConcurrentHashMap throws
     * NullPointerException for a null key or entry.
     */
    override  fun onAdLoaded()
    {
        when (this.type) {
            10 -> {
                val task = this.responseJson as LoadTask
                ((task.store as AdStore).entries as ConcurrentHashMap<Any, Any>).put((task.key as AdKey).value, task.entry as CachedAd)
                return
            }
            else -> {
                val task = this.responseJson as LoadTask
                ((task.store as AdStore).entries as ConcurrentHashMap<Any, Any>).put((task.key as AdKey).value, task.entry as CachedAd)
                return
            }
        }
    }

    override  fun onAdShowFailed(ad: ViewAd, error: LoadError)
    {
        val adView = this.responseJson as AdView
        if (adView.externalListener != null) {
            adView.externalListener.onAdShowFailed(adView, error)
        }
    }

    /**
     * Clears both flags before notifying, so each callback sees the adapter as neither initialized
     * nor initializing. Every waiting callback then gets the message, and the set is emptied so a
     * later onSuccess or onFail won't call the same callbacks again.
     */
    override  fun onFail(message: String?)
    {
        val adapter = this.responseJson as NetworkAdapter
        adapter.isInitialized.set(false)
        adapter.isInitializing.set(false)
        val iterator = adapter.initializeCallbackSet.iterator()

        while (iterator.hasNext()) {
            val callback = iterator.next() as InternalNetworkInitializationCallback
            callback.onFail(adapter, message)
        }

        adapter.initializeCallbackSet.clear()
    }

    /**
     * A null error or an unlisted code reports GENERIC. A non-empty message wraps the chosen
     * reason in a new LoadError with code -1 and that text; for example, a timeout with text
     * becomes LoadError(TIMEOUT, -1, text).
     */
    override  fun onFailure(error: AdError?)
    {
        val callback = (this.responseJson as BidRequestHolder).callback as HeaderBiddingCollectParamsCallback
        var failReason = LoadError.GENERIC
        if (error != null) {
            when (error.code) {
                AdError.ErrorCode.NETWORK_ERROR -> failReason = LoadError.NO_CONNECTION
                AdError.ErrorCode.REQUEST_ERROR -> failReason = LoadError.REQUEST_FAILED
                AdError.ErrorCode.NETWORK_TIMEOUT -> failReason = LoadError.TIMEOUT
                else -> {}
            }
            val message = error.message
            if (!TextUtils.isEmpty(message)) {
                failReason = LoadError(failReason, -1, message)
            }
        }
        callback.onCollectFail(failReason)
    }

    override  fun onInstallReferrerServiceDisconnected() {}

    /**
     * Hands the response code to b2_2 on a new thread, so this callback returns without waiting
     * for that work.
     */
    override  fun onInstallReferrerSetupFinished(responseCode: Int)
    {
        Thread(b2_2(this, responseCode)).start()
    }

    /**
     * With type 18, result is an AppSetIdInfo, and its id is stored in d0_2.a only when its scope
     * equals 2; other scopes are ignored. Any other type treats result as an InitResponse. The
     * retry delay h goes back to 0, the pending retry task is removed from the UI handler, the
     * listener g gets the response, and the loading event finishes with no error.
     */
    override  fun onSuccess(result: Any?)
    {
        when (this.type) {
            18 -> {
                val info = result as AppSetIdInfo
                if (info.scope == 2) {
                    (this.responseJson as d0_2).a = info.id
                }
                return
            }
            else -> {
                val response = result as InitResponse
                val initializer = (this.responseJson as v1_2).b
                initializer.h = 0L
                val retryTask = initializer.d
                UiThread.handler.removeCallbacks(retryTask)
                val listener = initializer.g
                if (listener != null) {
                    listener.onSuccess(response)
                }
                initializer.c.eventFinish(TrackEventType.InitLoading, null as AdsType?, null as EventSource?, null as LoadError?)
                return
            }
        }
    }

    override  fun planner(): ConnectionPlanner
    {
        return this.responseJson as ConnectionPlanner
    }

    /**
     * Marks index in the held BitTracker when enabled is true. False leaves the tracker unchanged.
     */
    fun update(index: Int, enabled: Boolean)
    {
        val tracker = this.responseJson as BitTracker
        if (enabled) {
            tracker.mark(index)
            return
        }
    }

    fun checkState()
    {
        this.responseJson as ObservedValue
    }

    override  fun removeFromNetworkParams(key: String?): String?
    {
        return (this.responseJson as NetworkConfig).networkParams.remove(key)
    }

    /**
     * Walks throwable and its causes, adding one record per exception to the front of exceptions;
     * for A caused by B, the deque ends as [B, A]. seen stops the walk at an exception already
     * visited, which ends cause cycles. The first exception gets type, or "chained" when type is
     * null. Each later cause gets "chained", and a mechanism that already has a type keeps it.
     */
    fun collectExceptions(throwable: Throwable?, counter: AtomicInteger, seen: HashSet<Throwable>, exceptions: ArrayDeque<io.sentry.protocol.s_2>, type: String?)
    {
        var current = throwable
        var mechanismType = type
        var parentId = counter.get()
        while (current != null && seen.add(current)) {
            if (mechanismType == null) {
                mechanismType = "chained"
            }
            val thread: Thread
            val snapshot: Boolean
            val mechanism: io.sentry.protocol.k_2
            val source: Throwable
            // For an a_2 wrapper, the record uses the wrapper's stored mechanism, thread and
            // snapshot flag but describes its inner throwable c. The wrapper is what goes into
            // seen, and the walk continues with the inner throwable's cause.
            if (current is io.sentry.exception.a_2) {
                mechanism = current.b
                val cause: Throwable = current.c
                thread = current.d
                snapshot = current.e
                source = cause
            } else {
                mechanism = io.sentry.protocol.k_2()
                thread = Thread.currentThread()
                snapshot = false
                source = current
            }
            // The flag passed to r_2.b is true only when mechanism.e equals false.
            val snapshotFrames = false == mechanism.e
            val frames = (this.responseJson as io.sentry.r_2).b(source.stackTrace, snapshotFrames)
            exceptions.addFirst(createSentryException(source, mechanism, thread.id, frames, snapshot))
            if (mechanism.b == null) {
                mechanism.b = mechanismType
            }
            // counter hands out ids. Each record gets the next value in mechanism.i, and, when the
            // counter was non-negative, the value read before it in mechanism.j. Starting from -1,
            // A gets i 0 and no j, then B gets j 0 and i 1.
            if (counter.get() >= 0) {
                mechanism.j = parentId
            }
            parentId = counter.incrementAndGet()
            mechanism.i = parentId
            val suppressed = source.suppressed
            // Suppressed exceptions recurse with type "suppressed" before the cause is followed.
            // Their records therefore sit in front of the current one and behind the cause's, and
            // they share seen and counter with this walk.
            if (suppressed != null && suppressed.size > 0) {
                val length = suppressed.size
                for (index in 0 until length) {
                    collectExceptions(suppressed[index], counter, seen, exceptions, "suppressed")
                }
            }
            current = source.cause
            mechanismType = null
        }
    }

    override  fun setParameters(param: Bundle?)
    {
        (this.responseJson as MediaCodec).setParameters(param)
    }

    override  fun shutdown() {}

    override  fun start() {}

    /**
     * Type 15 passes the error to the held AdRequest. Otherwise the auction is torn down in order.
     * The unit manager gets a null result and is cleared, the listener's request c is told of the
     * failure for b, and the handler is released last, even when there is no listener.
     */
    fun onRequestFailed(error: LoadError)
    {
        when (this.type) {
            15 -> {
                (this.responseJson as AdRequest).processApiRequestFail(error)
                return
            }
            else -> {
                val handler = this.responseJson as AuctionHandler
                val manager = handler.adUnitManager as NetworkAdUnitManager
                manager.notifyNetworkAuctionResult(null)
                manager.notifyNetworkClearAuction()
                val listener = handler.listener()
                if (listener != null) {
                    val request = listener as io.bidmachine.f_2
                    request.c.processApiRequestLoadedFail(request.b, error)
                }
                handler.release()
                return
            }
        }
    }

    /**
     * Type 15 passes the response straight to the held AdRequest. Otherwise the response is marked
     * Busy when the auction can still use it and Idle when not. It may then enter the shared
     * response cache, and is finally delivered or set aside. unavailable is true when the handler
     * is finished or canceled or its listener reference was cleared.
     */
    fun onRequestSuccess(response: io.bidmachine.n_2)
    {
        when (this.type) {
            15 -> {
                (this.responseJson as AdRequest).processApiRequestSuccess(response)
                return
            }
            else -> {
                val handler = this.responseJson as AuctionHandler
                val unavailable = !(!(handler.finished as AtomicBoolean).get() && !(handler.canceled as AtomicBoolean).get()
                        && (handler.listenerRef as WeakReference<*>).get() != null)
                response.j(if (unavailable) io.bidmachine.s_2.Idle else io.bidmachine.s_2.Busy)
                val cache = io.bidmachine.q_2.a()
                run cacheUpdate@{
                    // Caching runs only when the response enables cache control. The scan, the
                    // eviction and the add all happen while holding the lock on cache.a, so
                    // concurrent responses can't interleave their changes to cache.b.
                    if (response.k == AdCacheControl.AD_CACHE_CONTROL_ENABLED) {
                        Logs.debugWithTag("AdResponseManager", io.bidmachine.c_2(response, 17))
                        synchronized(cache.a) {
                            val parameters = response.c
                            var candidate: io.bidmachine.n_2? = null
                            var bestIdle: io.bidmachine.n_2? = null
                            var busyCount = 0
                            var matchedCount = 0
                            // Among cached responses whose parameters match, bestIdle ends as the
                            // Idle entry with the lowest i.c, keeping the first on ties. candidate
                            // ends as the first Busy entry, and matchedCount counts every match.
                            for (cached in cache.b) {
                                if (!parameters.isParametersMatched(cached.c)) {
                                    continue
                                }
                                matchedCount++
                                if (cached.g() == io.bidmachine.s_2.Idle) {
                                    if (bestIdle != null && !(bestIdle.i.c > cached.i.c)) {
                                        continue
                                    }
                                    bestIdle = cached
                                    continue
                                }
                                if (cached.g() == io.bidmachine.s_2.Busy) {
                                    busyCount++
                                    if (candidate == null) {
                                        candidate = cached
                                    }
                                }
                            }
                            // Too many busy responses: release the oldest busy one, or pick the lowest idle one for eviction.
                            if (response.g() == io.bidmachine.s_2.Busy && candidate != null) {
                                val name = parameters.adsType.name
                                val control = io.bidmachine.q_2.d.get(name) as AdCachePlacementControl?
                                val maxRetainCount: Int
                                if (control != null) {
                                    maxRetainCount = control.maxRetainCount
                                } else {
                                    maxRetainCount = 0
                                }
                                // The busy limit is maxRetainCount from the placement control for
                                // this ads type, or 2 when that control is missing or the value
                                // isn't positive. At the limit, the first Busy entry is set Idle
                                // and stays the eviction choice unless bestIdle's i.c is not
                                // greater than its own. Below the limit, only bestIdle can be
                                // chosen.
                                if (busyCount >= (if (maxRetainCount <= 0) 2 else maxRetainCount)) {
                                    candidate.j(io.bidmachine.s_2.Idle)
                                    if (bestIdle != null && !(bestIdle.i.c > candidate.i.c)) {
                                        candidate = bestIdle
                                    }
                                } else {
                                    candidate = bestIdle
                                }
                            } else {
                                candidate = bestIdle
                            }
                            val name = parameters.adsType.name
                            val control = io.bidmachine.q_2.d.get(name) as AdCachePlacementControl?
                            val maxCacheSize: Int
                            if (control != null) {
                                maxCacheSize = control.maxCacheSize
                            } else {
                                maxCacheSize = 0
                            }
                            // The size limit is maxCacheSize, or 8 when missing or not positive.
                            // At the limit, the response replaces the eviction choice only if its
                            // i.c is at least as large. For example, with eight matches and a
                            // choice at 5, a response at 3 leaves the cache unchanged, while one
                            // at 7 marks the choice with h(true) and evicts it. With no eviction
                            // choice, the response is added even at the limit.
                            if (matchedCount >= (if (maxCacheSize <= 0) 8 else maxCacheSize) && candidate != null) {
                                if (!(response.i.c >= candidate.i.c)) {
                                    return@cacheUpdate
                                }
                                candidate.h(true)
                                cache.b.remove(candidate)
                            }
                            cache.b.add(response)
                        }
                    }
                }
                // An unavailable response goes to response.i() instead of being delivered to the
                // auction.
                if (unavailable) {
                    response.i()
                } else {
                    ((this.responseJson as AuctionHandler).adUnitManager as NetworkAdUnitManager).notifyNetworkAuctionResult(response.n)
                    val currentHandler = this.responseJson as AuctionHandler
                    val listener = currentHandler.listener()
                    // The listener is read again here. If it is null now, the response is set back
                    // to Idle rather than left Busy. The handler is released in both cases.
                    if (listener != null) {
                        val request = listener as io.bidmachine.f_2
                        val adRequest = request.c
                        adRequest.setAuctionUrl(request.a)
                        adRequest.processApiRequestSuccess(response)
                    } else {
                        response.j(io.bidmachine.s_2.Idle)
                    }
                    currentHandler.release()
                }
                return
            }
        }
    }

    /**
     * Schedules a prefetch for every item of grid line lineIndex and returns the handles in the
     * line's order. The measure result is the approach result while the state has lookahead, else
     * the stored one. When it is null, nothing is scheduled and the list is empty. All callbacks
     * of the line share one IntRef starting at 1 and the line's item list. Each call passes false
     * where schedulePrefetch passes state.highPriority.
     */
    fun scheduleLinePrefetch(lineIndex: Int): ArrayList<PrefetchRequest>
    {
        val handles = ArrayList<PrefetchRequest>()
        val state = this.responseJson as GridState
        val snapshot = io.sentry.clientreport.h_2.u()
        val observer = if (snapshot != null) {
            snapshot.readObserver()
        } else {
            null
        }
        val previous = io.sentry.clientreport.h_2.y(snapshot)
        try {
            val measureResult = if (state.hasLookahead) state.approachResult else (state.resultState as SnapshotValue).value as GridMeasureResult
            if (measureResult != null) {
                val completedCount = Ref.IntRef()
                completedCount.element = 1
                val lineItems = measureResult.prefetchInfo.invoke(lineIndex) as List<*>
                val size = lineItems.size
                for (itemPosition in 0 until size) {
                    val pair = lineItems[itemPosition] as Pair<*, *>
                    val scheduler = state.prefetchScheduler
                    val itemIndex = (pair.first as Number).toInt()
                    val constraints = (pair.second as PackedConstraints).value
                    handles.add(scheduler.schedule(itemIndex, constraints, false, LinePrefetchCallback(null, completedCount, lineItems, lineIndex, measureResult)))
                }
            }
        } finally {
            // As in schedulePrefetch, the finally block restores the captured snapshot values even
            // when reading or scheduling throws.
            io.sentry.clientreport.h_2.C(snapshot, previous, observer)
        }
        return handles
    }

    /**
     * Writes value as JSON by testing its type in a fixed order, so the first match wins. An
     * AtomicInteger or AtomicLong is a Number, so it is written as a number before the atomic
     * checks. A class that is both a Collection and a Map is written as an array, and an enum
     * implementing w1_2 writes itself. A null value, and a Date or TimeZone that fails to format,
     * all end in the same jsonWriter.p() call.
     */
    @Throws(IOException::class)
    fun serializeValue(writer: StreamObjectWriter, logger: ILogger, value: Any?)
    {
        val jsonWriter = writer.writer as io.sentry.vendor.gson.stream.c_2
        if (value == null) {
            jsonWriter.p()
            return
        }
        if (value is Char) {
            writer.stringValue(Character.toString(value))
            return
        }
        if (value is String) {
            writer.stringValue(value)
            return
        }
        if (value is Boolean) {
            writer.booleanValue(value)
            return
        }
        if (value is Number) {
            writer.numberValue(value)
            return
        }
        if (value is Date) {
            try {
                writer.stringValue(DateFormats.format(value))
            } catch (e: Exception) {
                logger.d(n4_2.ERROR, "Error when serializing Date", e)
                jsonWriter.p()
            }
        } else {
            if (value !is TimeZone) {
                if (value is io.sentry.w1_2) {
                    value.serialize(writer, logger)
                    return
                }
                if (value is Collection<*>) {
                    serializeCollection(writer, logger, value)
                    return
                }
                if (value.javaClass.isArray) {
                    // Arrays are wrapped by Arrays.asList and written through serializeCollection,
                    // so each element recurses through serializeValue.
                    serializeCollection(writer, logger, Arrays.asList(*(value as Array<Any?>)))
                    return
                }
                if (value is Map<*, *>) {
                    serializeMap(writer, logger, value)
                    return
                }
                if (value is Locale) {
                    writer.stringValue(value.toString())
                    return
                }
                // An AtomicIntegerArray is copied element by element into a list and written as an
                // array; for example, a length-2 array holding 1 and 2 becomes [1, 2].
                if (value is AtomicIntegerArray) {
                    val length = value.length()
                    val list = ArrayList<Int>(length)
                    for (index in 0 until length) {
                        list.add(value.get(index))
                    }
                    serializeCollection(writer, logger, list)
                    return
                }
                if (value is AtomicBoolean) {
                    writer.booleanValue(value.get())
                    return
                }
                if (value is URI) {
                    writer.stringValue(value.toString())
                    return
                }
                if (value is InetAddress) {
                    writer.stringValue(value.toString())
                    return
                }
                if (value is UUID) {
                    writer.stringValue(value.toString())
                    return
                }
                if (value is Currency) {
                    writer.stringValue(value.toString())
                    return
                }
                if (value is Calendar) {
                    serializeMap(writer, logger, io.sentry.util.b_2.a(value))
                    return
                }
                // Enums are written with toString, which differs from the constant name when a
                // constant overrides it.
                if (value.javaClass.isEnum) {
                    writer.stringValue(value.toString())
                    return
                }
                // Anything else is converted by the held a_2's s method, and the result is
                // serialized again. If that throws, the error is logged and the literal [OBJECT]
                // is written instead.
                try {
                    serializeValue(writer, logger, (this.responseJson as com.appodeal.ads.adapters.mytarget.banner.a_2).s(logger, value))
                    return
                } catch (e: Exception) {
                    logger.d(n4_2.ERROR, "Failed serializing unknown object.", e)
                    writer.stringValue("[OBJECT]")
                    return
                }
            }
            val zone = value as TimeZone
            try {
                writer.stringValue(zone.id)
            } catch (e: Exception) {
                logger.d(n4_2.ERROR, "Error when serializing TimeZone", e)
                jsonWriter.p()
            }
        }
    }

    /**
     * Opens a JSON array directly on the underlying writer. After the z() and m() calls, it pushes
     * 1 onto the c stack at depth d, doubling c when it is full (a stack of 32 grows to 64), and
     * writes the opening byte. Each item goes through serializeValue, and the n call closes the
     * array. An empty collection still gets both the opening write and the closing call.
     */
    @Throws(IOException::class)
    fun serializeCollection(writer: StreamObjectWriter, logger: ILogger, collection: Collection<*>)
    {
        val jsonWriter = writer.writer as io.sentry.vendor.gson.stream.c_2
        jsonWriter.z()
        jsonWriter.m()
        val depth = jsonWriter.d
        val stack = jsonWriter.c
        if (depth == stack.size) {
            jsonWriter.c = Arrays.copyOf(stack, depth * 2)
        }
        jsonWriter.c[jsonWriter.d++] = 1
        jsonWriter.b.write(91)
        for (item in collection) {
            serializeValue(writer, logger, item)
        }
        jsonWriter.n(1, 2, ']')
    }

    /**
     * Notifies the external listener, if any, before showing. performShow runs after every load,
     * with or without a listener.
     */
    override  fun onAdLoaded(ad: ViewAd)
    {
        val adView = this.responseJson as AdView
        if (adView.externalListener != null) {
            adView.externalListener.onAdLoaded(adView)
        }
        adView.performShow()
    }

    /**
     * Mirrors onFail. The flags are set to initialized and not initializing before the callbacks
     * run, so each callback sees the final state, and the set is cleared afterwards.
     */
    override  fun onSuccess()
    {
        val adapter = this.responseJson as NetworkAdapter
        adapter.isInitialized.set(true)
        adapter.isInitializing.set(false)
        val iterator = adapter.initializeCallbackSet.iterator()

        while (iterator.hasNext()) {
            val callback = iterator.next() as InternalNetworkInitializationCallback
            callback.onSuccess(adapter)
        }

        adapter.initializeCallbackSet.clear()
    }

    /**
     * Collects header-bidding parameters from the bid response. holder.fillParams fills the map
     * first. An empty map, or a null or empty bid info from SDKUtilities.getBidInfo, fails the
     * collection with a message. Otherwise the bid info is added under bid_info and the whole map
     * goes to onCollectFinished, so each path ends in exactly one callback.
     */
    override  fun onSuccess(response: DTBAdResponse)
    {
        val map = HashMap<String, String>()
        val holder = this.responseJson as BidRequestHolder
        val callback = holder.callback as HeaderBiddingCollectParamsCallback
        holder.fillParams(response, map)
        if (map.isEmpty()) {
            callback.onCollectFail(LoadError.fromMessage("Amazon returned empty parameters"))
            return
        }
        val bidInfo = SDKUtilities.getBidInfo(response)
        if (TextUtils.isEmpty(bidInfo)) {
            callback.onCollectFail(LoadError.fromMessage("Amazon returned empty bidInfo"))
            return
        }
        map.put("bid_info", bidInfo)
        callback.onCollectFinished(map)
    }
}
