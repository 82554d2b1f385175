/*
 * Runs a waterfall of ad units one at a time and then reports the outcome to the owning manager.
 * run lets only one pass start, tracks a start event, and hands off to loadNext. loadNext takes
 * the next unit from a private concurrent queue and schedules a task after a delay; results are
 * gathered through addResult into a second concurrent queue. When the queue is empty, or a unit
 * cannot be scheduled, finish tracks the end event and resets the loading flags. If the manager
 * has a valid refresh URL, finish then sends the collected and cached unit results to that URL;
 * otherwise it reports a failure to the manager.
 */
package network.bidmachine

import android.content.Context
import android.text.TextUtils
import com.explorestack.protobuf.StringValue
import com.explorestack.protobuf.Struct
import com.explorestack.protobuf.UInt32Value
import com.explorestack.protobuf.Value
import com.yandex.mobile.ads.impl.as2
import io.bidmachine.AdsFormat
import io.bidmachine.AdsType
import io.bidmachine.ExtraParamsManager
import io.bidmachine.TrackEventType
import io.bidmachine.protobuf.Waterfall
import java.util.ArrayList
import java.util.LinkedList
import java.util.UUID
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean
import com.appodeal.ads.adapters.iab.utils.c_2
import ads.adapters.AdapterContract
import core.LoadError
import core.StructUtils
import core.TaggedLogger
import tracking.EventTracker
import tracking.SimpleTrackingObject
import tracking.TrackingObject
import utils.LogUtils
import utils.NetworkRequest
import utils.UrlUtils

class WaterfallLoader(
    context: Context,
    val adapter: c_2,
    val format: AdsFormat,
    val options: AdapterContract,
    listener: WaterfallListenerImpl,
    @JvmField val cache: AppItem,
    eventTracker: WaterfallEventTrackerImpl,
    scheduler: DelayedTaskScheduler,
    waterfallId: String?,
    pendingUnits: LinkedList<Waterfall.Configuration.AdUnit>,
    loadCount: Int,
    owner: LoaderCallback
) : Runnable {

    val log: TaggedLogger = TaggedLogger("GAMDynamicWaterfallLoader")
    val context: Context
    val listener: WaterfallListener
    val eventTracker: WaterfallEventTracker
    val scheduler: TaskScheduler
    /**
     * Filled in init with a copy of the caller's LinkedList, so polling here does not change the
     * caller's list.
     */
    val pendingUnits: ConcurrentLinkedQueue<Waterfall.Configuration.AdUnit>
    val resultUnits: ConcurrentLinkedQueue<Waterfall.Result.AdUnit>
    val waterfallId: String?
    @JvmField val owner: LoaderCallback
    @JvmField val loadCount: Int
    /**
     * Set by run and cleared by finish. While it is set, further calls to run do nothing.
     */
    val running: AtomicBoolean = AtomicBoolean(false)

    override fun run() {
        // compareAndSet makes a second run, while a pass is active, return without tracking or
        // loading anything.
        if (!running.compareAndSet(false, true)) {
            return
        }
        LogUtils.log(log, WaterfallLogMessage(this, 0))
        trackEvent(TrackEventType.WaterfallLoadStart, null, null, null)
        loadNext(null)
    }

    /**
     * Track event as [TrackEventType]
     *
     * @param type    [TrackEventType] event type
     * @param adUnit  [Waterfall.Configuration.AdUnit] ad unit (`null` if you don't need
     * ad unit params)
     * @param adapter [AdapterEntry] instance
     * @param error   [LoadError] if any (`null` if you don't need
     * error params)
     */
    fun trackEvent(
        type: TrackEventType,
        adUnit: Waterfall.Configuration.AdUnit?,
        adapter: AdapterEntry?,
        error: LoadError?
    ) {
        val network: String = this.adapter.b
        var price: Double? = null
        if (adUnit != null) {
            price = adUnit.price
        }
        // Adapter params become the event's struct. If a waterfall id is present, a struct is
        // created even without an adapter, so the id is sent under "gam_waterfall_id".
        var adapterParameters: Struct.Builder? = null
        if (adapter != null) {
            adapterParameters = StructUtils.toStructBuilder(adapter.params)
        }
        val waterfallId: String? = this.waterfallId
        if (!TextUtils.isEmpty(waterfallId)) {
            if (adapterParameters == null) {
                adapterParameters = Struct.newBuilder()
            }
            adapterParameters.putFields(
                "gam_waterfall_id",
                Value.newBuilder().setStringValue(waterfallId).build()
            )
        }

        val tracker: EventTracker = eventTracker as WaterfallEventTrackerImpl
        val trackingObject: TrackingObject = SimpleTrackingObject(UUID.randomUUID())
        val adsType: AdsType = format.getAdsType()
        // An event that carries an error is sent only if the error is trackable. Start and end
        // time are the same instant.
        if (error == null || error.isTrackable) {
            val currentTimeMillis = System.currentTimeMillis()
            val struct: Struct? = if (adapterParameters != null) adapterParameters.build() else null
            val actionValue = type.getActionValue()
            // The first attempt uses the configuration of a new tracking object with a random
            // UUID. Only if that call returns false is the event sent again with the tracker's own
            // configuration.
            if (!EventTracker.track(
                    trackingObject.getEventConfiguration(),
                    actionValue,
                    currentTimeMillis,
                    currentTimeMillis,
                    adsType,
                    network,
                    price,
                    struct,
                    error
                )
            ) {
                EventTracker.track(
                    tracker.eventConfiguration,
                    actionValue,
                    currentTimeMillis,
                    currentTimeMillis,
                    adsType,
                    network,
                    price,
                    struct,
                    error
                )
            }
        }
    }

    /**
     * Add ad unit result to list
     */
    fun addResult(
        adUnit: Waterfall.Configuration.AdUnit,
        status: Waterfall.Result.AdUnit.Status,
        adResponse: LoadResult?,
        error: LoadError?
    ) {
        // Status and price always come from the arguments and the configured unit. Id, server
        // params, estimated price and response are set only when present, and an empty response
        // string is left out.
        val builder: Waterfall.Result.AdUnit.Builder = Waterfall.Result.AdUnit.newBuilder()
            .setStatus(status)
            .setPrice(adUnit.price)
        if (adUnit.adUnitId != null) {
            builder.setAdUnitId(adUnit.adUnitId)
        }
        if (adUnit.serverParams != null) {
            builder.setServerParams(adUnit.serverParams)
        }
        if (adResponse != null) {
            if (adResponse.estimatedPrice != null) {
                builder.setEstimatedPrice(adResponse.estimatedPrice)
            }
            if (!TextUtils.isEmpty(adResponse.response)) {
                builder.setAdResponse(
                    StringValue.newBuilder()
                        .setValue(adResponse.response)
                        .build()
                )
            }
        }
        if (error != null) {
            builder.setError(
                Waterfall.Result.AdUnit.Error.newBuilder()
                    .setCode(error.code)
                    .setDescription(error.message)
            )
        }
        val result: Waterfall.Result.AdUnit = builder.build()
        resultUnits.add(result)
    }

    /**
     * Load next ad unit from waterfall
     */
    fun loadNext(sleepTimeBefore: Long?) {
        // Reaching an empty queue is the normal end of the waterfall.
        if (pendingUnits.isEmpty()) {
            finish()
            return
        }
        val adUnit: Waterfall.Configuration.AdUnit? = pendingUnits.poll()
        // Covers the queue being emptied between isEmpty and poll. The recursive call then reaches
        // finish and passes the carried delay on unchanged.
        if (adUnit == null) {
            loadNext(sleepTimeBefore)
            return
        }
        val unitSleepTime: UInt32Value? =
            if (adUnit.hasSleepTimeBefore()) adUnit.sleepTimeBefore else null
        // The unit's own sleep time and the carried-over delay add up. Example: a unit sleep of
        // 500 plus a carried 200 gives 700 ms; with neither, the delay is 0.
        var delay: Long = if (unitSleepTime != null) unitSleepTime.value.toLong() else 0L
        if (sleepTimeBefore != null) {
            delay += sleepTimeBefore
        }
        LogUtils.log(log, as2(this, delay, 2))
        (scheduler as DelayedTaskScheduler).let {
            if (!it.schedule(
                    delay,
                    com.ironsource.adapters.yandex.interstitial.a_2(
                    27,
                    this,
                    adUnit
                ))) {
                // If the scheduler rejects the task, the waterfall ends at once with the results
                // collected so far.
                finish()
            }
        }
    }

    /**
     * Finish waterfall loading
     */
    fun finish() {
        LogUtils.log(log, WaterfallLogMessage(this, 1))
        trackEvent(TrackEventType.WaterfallLoadFinish, null, null, null)
        // Clearing both flags lets this loader and the manager's loader start again. A pass that
        // ended without the owner having loaded anything is counted in emptyWaterfallCount.
        running.set(false)
        owner.loader.loading.set(false)
        if (!owner.loaded.get()) {
            owner.loader.emptyWaterfallCount.incrementAndGet()
        }
        val manager: WaterfallManager = owner.loader
        LogUtils.log(manager.log, ManagerLogMessage(manager, 2))
        // The refresh request is built only for a non-empty, valid URL. Any other case falls
        // through to notifyRequestFailed below.
        if (!TextUtils.isEmpty(manager.refreshUrl) && UrlUtils.isValidUrl(manager.refreshUrl)) {
            val builder: Waterfall.Result.Builder = Waterfall.Result.newBuilder()
                .setFormat(StringValue.newBuilder().setValue(manager.format.remoteName).build())
                .addAllAdUnitResults(resultUnits)
            val waterfallId: String? = manager.waterfallId
            if (waterfallId != null) {
                builder.setWaterfallId(waterfallId)
            }
            val cache: AppItem = manager.cache
            val format: AdsFormat = manager.format
            var cachedUnits: ArrayList<Waterfall.Result.CachedAdUnit>? = null
            // Entries are read while holding the cache lock. Only entries whose format equals the
            // manager's format are reported, each with its price and its frozen state from the
            // cache.
            synchronized(cache.lock) {
                if (!cache.entries.isEmpty()) {
                    val list = ArrayList<Waterfall.Result.CachedAdUnit>()
                    cachedUnits = list
                    for (entry in cache.entries) {
                        if (entry.format != format) {
                            continue
                        }
                        val adUnit: Waterfall.Configuration.AdUnit = entry.adUnit
                        val unitBuilder: Waterfall.Result.CachedAdUnit.Builder =
                            Waterfall.Result.CachedAdUnit.newBuilder()
                                .setPrice(adUnit.price)
                                .setFrozen(cache.isFrozen(entry))
                        if (adUnit.adUnitId != null) {
                            unitBuilder.setAdUnitId(adUnit.adUnitId)
                        }
                        val serverParams: StringValue? = adUnit.serverParams
                        if (serverParams != null) {
                            unitBuilder.setServerParams(serverParams)
                        }
                        val response: LoadResult? = entry.response
                        if (response != null) {
                            val estimatedPrice: Waterfall.Result.EstimatedPrice? = response.estimatedPrice
                            if (estimatedPrice != null) {
                                unitBuilder.setEstimatedPrice(estimatedPrice)
                            }
                            val adResponse: String? = response.response
                            if (!TextUtils.isEmpty(adResponse)) {
                                unitBuilder.setAdResponse(
                                    StringValue.newBuilder()
                                        .setValue(adResponse)
                                        .build()
                                )
                            }
                        }
                        list.add(unitBuilder.build())
                    }
                }
            }
            val cached = cachedUnits
            // The list exists only when the cache had entries, but it can still be empty if no
            // entry matched the format; an empty list is not added.
            if (cached != null && !cached.isEmpty()) {
                builder.addAllCachedAdUnits(cached)
            }
            val privateStruct: Struct? = ExtraParamsManager.get().getPrivateStruct(manager.context)
            if (privateStruct != null) {
                builder.setExt(privateStruct)
            }
            val serverParams: StringValue? = manager.serverParams
            if (serverParams != null) {
                builder.setServerParams(serverParams)
            }
            // One RefreshCallback object handles both the result and the cancellation of the
            // request. The manager's timeout is narrowed to Int for the request.
            val callback = RefreshCallback(manager)
            val request: NetworkRequest =
                WaterfallRequest(manager.refreshUrl, builder.build(), manager.timeout.toInt())
            request.setCallback(callback)
            request.setCancelCallback(callback)
            request.request(WaterfallManager.requestExecutor)
            // Returning here keeps a request that was sent from also being reported as failed.
            return
        }
        manager.notifyRequestFailed("Request next waterfall failed (refreshUrl is null or empty or incorrect)")
    }

    init {
        this.context = context.applicationContext
        this.listener = listener
        this.eventTracker = eventTracker
        this.scheduler = scheduler
        this.waterfallId = waterfallId
        // Copies the caller's list into a concurrent queue. The result queue starts empty for each
        // loader.
        this.pendingUnits = ConcurrentLinkedQueue(pendingUnits)
        resultUnits = ConcurrentLinkedQueue()
        this.loadCount = loadCount
        this.owner = owner
    }
}
