/*
 * Runs one of many small, unrelated jobs chosen by the integer taskKind, so a single callable type
 * can carry each job. invoke casts firstArg and secondArg to the types its branch expects, then
 * returns a built object, a looked-up value, or Unit after a side effect. Arguments of the wrong
 * type for a kind fail with ClassCastException at the cast, before the branch does any work. Kind
 * 22 queues a new DispatchingTask of kind 23 on the connection's task queue, so the listener
 * callback runs only after the merged settings are stored.
 */
package app.tasks

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import androidx.datastore.dataStoreFile
import androidx.compose.foundation.lazy.layout.e_2
import androidx.work.impl.WorkDatabase
import ads.listeners.AdMobBannerAd
import ads.util.ApiResult
import ads.util.DeviceManager
import app.actions.ActionResult
import app.ads.coroutines.AdsSuspendTask
import app.ads.ui.ClickCallback
import app.ads.wrapper.AdWrapper
import app.collection.HashSetTable
import app.concurrent.TaskQueues
import app.content.ContentProducer
import app.coroutines.CoroutineLauncher
import app.dispatch2.KeyStateMatcher
import app.dispose.ComponentHost
import app.flow.StateFlowHolder
import app.home.EventSink
import app.home.UnitValue
import app.http2.MultiplexedConnection
import app.http2.MultiplexedStream
import app.http2.PeerSettings
import app.http2.ScheduledRunnable
import app.http2.StreamErrorCode
import app.lazy.ItemListState
import app.lazy.LazyItemPlacement
import app.lazy.LazyItemState
import app.logging.LogConfig
import app.logging.LogLevel
import app.platform.PlatformLogger
import app.process.ProcessManager
import app.runtime.Disposer
import app.runtime.FloatProvider
import app.runtime.ItemStateSource
import app.runtime.ListenerHandle
import app.runtime.MutableValueState
import app.settings.SettingsTask
import app.state.AnimatedValueHolder
import app.state.AnimationState
import app.state.ListenerRegistration
import app.state.PendingDismissal
import app.subcompose.CheckboxState
import app.subcompose.SubcomposeState
import app.vpn.VpnConstantsProvider
import app.vpn.VpnProfile
import app.vpn.VpnStateHolder
import app.vpn.VpnStopReason
import app.vpn2.BaseVpnService
import dispatch.EnqueueRunnable
import dispatch.WorkProcessor
import dispatch.WorkSchedulerListener
import dispatch.WorkerEnqueueTask
import dispatch.WorkerScheduler
import app.work.executor.WorkTaskExecutor
import app.work.model.ExistingWorkMode
import app.work.model.PeriodicRequestSpec
import app.work.model.WorkRequestSpec
import app.work.model.WorkSettings
import app.work.model.WorkState
import app.work.query.WorkInfoRecord
import app.work.query.WorkSpecEntry
import app.work.query.WorkSpecStore
import com.amazon.device.ads.n_2
import com.appodeal.ads.analytics.breadcrumbs.a_2
import com.appodeal.ads.analytics.models.SdkInternalEvent
import com.appodeal.ads.b6_2
import com.appodeal.ads.c5_2
import com.appodeal.ads.d3_2
import com.appodeal.ads.d5_2
import com.appodeal.ads.e0_2
import com.appodeal.ads.inapp.InAppPurchase
import com.appodeal.ads.l0_2
import com.appodeal.ads.modules.common.internal.adunit.ImpressionLevelData
import com.appodeal.ads.modules.common.internal.context.ContextProvider
import com.appodeal.ads.modules.common.internal.domain.ParsePriceUseCase
import com.appodeal.ads.s0_2
import com.appodeal.ads.unified.UnifiedNativeAd
import com.appodeal.ads.x5_2
import cafe.adriel.voyager.core.model.screenModelScope
import com.google.android.gms.ads.AdView
import com.ironsource.sdk.controller.z_2
import com.startapp.sdk.internal.kb
import com.startapp.sdk.internal.z6_2
import com.vv.ovpn.OvpnProcessClient
import com.vv.vpn.VPNStatus
import com.vv.vpn.service.MyVpnService
import resolution.ResolutionContext as RequestContext
import errors.DefinitionException as InstanceCreationException
import instance.DefinitionFactory as ModuleEntry
import logging.LogLevel as LogSeverity
import injectparams.DefinitionParameters as ResolutionContext
import scopes.ScopeInstance as DefinitionScope
import io.bidmachine.f1_2
import io.sentry.internal.debugmeta.c_2
import java.io.IOException
import java.util.ArrayList
import kotlin.jvm.internal.Ref

/**
 * Holds only the branch selector and the two untyped arguments, so invoke may run repeatedly, and
 * each run reads whatever the arguments hold at that moment.
 */
class DispatchingTask(
    val taskKind: Int, val firstArg: Any?,
    val secondArg: Any?
) : Function0<Any?> {

    /**
     * Every branch returns directly. Any kind outside 0 to 28, including negative values, falls to
     * the last branch, which treats the arguments as an ActionResult and a MutableValueState.
     */
    override fun invoke(): Any? {
        when (taskKind) {
            0 -> {
                val context = firstArg as Context?
                val config = secondArg as DataStoreConfig
                val name = config.name as String
                // The context is force-unwrapped, so a null firstArg throws NullPointerException
                // instead of returning null. The file name is the configured name plus the suffix:
                // a name of settings gives settings.preferences_pb.
                return context!!.dataStoreFile(
                    name + ".preferences_pb"
                )
            }

            1 -> {
                val loader = firstArg as AdMobBannerAd
                val id: String = secondArg as String
                val context = loader.context.applicationContext
                val adView = AdView(context)
                adView.adUnitId = id
                // Full width and content height, centered horizontally, so the banner spans its
                // LinearLayout parent without stretching vertically.
                var params: LinearLayout.LayoutParams =
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                params.gravity = Gravity.CENTER_HORIZONTAL
                adView.setLayoutParams(params)
                // Both the ad listener and the paid-event listener come from the loader, so load
                // callbacks and revenue events reach the loader's own objects.
                adView.adListener = loader.listener
                adView.setOnPaidEventListener(loader.analytics)
                return adView
            }

            2 -> {
                (firstArg as Function1<String, Unit>).invoke(secondArg as String)
                return Unit
            }

            3 -> {
                val context: Context = firstArg as Context
                val purchase: InAppPurchase = secondArg as InAppPurchase
                // price stays 0.0 when the parser returns null, so an unparseable price is still
                // reported, with a zero amount and the purchase's original currency.
                var price = 0.0
                val amount: Double? =
                    (e0_2.l.value as ParsePriceUseCase).invoke(purchase.getPrice(), purchase.getCurrency())
                if (amount != null) {
                    price = amount.toDouble()
                }
                e0_2.c(context.applicationContext, price, purchase.getCurrency())
                return Unit
            }

            4 -> {
                var nativeAd = firstArg as UnifiedNativeAd
                val nativeAdClick = secondArg as l0_2
                nativeAd.processClick(ClickCallback(nativeAdClick, 5))
                return Unit
            }

            5 -> {
                val d = secondArg as s0_2
                val type = (firstArg as x5_2).l()
                return a_2("Show", type, d)
            }

            6 -> {
                val requestInfo = secondArg as b6_2
                val requestPath: String = requestInfo.requestPath
                // Maps the request path to its waterfall endpoint.
                val endpoint = when (requestPath) {
                    "banner_320" -> "http://herokuapp.appodeal.com/android_waterfall_banner"
                    "native" -> "http://herokuapp.appodeal.com/android_waterfall_native"
                    "banner" -> "http://herokuapp.appodeal.com/android_waterfall_interstitial"
                    "banner_mrec" -> "http://herokuapp.appodeal.com/android_waterfall_mrec"
                    else -> "http://herokuapp.appodeal.com/android_waterfall_rewarded_video"
                }
                // The endpoint is picked before the flag is checked, but it is returned only when
                // the flag is set; otherwise the result is null. The path banner maps to the
                // interstitial endpoint, and any path other than the four named ones maps to the
                // rewarded-video endpoint.
                if (requestInfo.b) {
                    return endpoint
                }
                return null
            }

            7 -> return a_2(
                "Show",
                (firstArg as c5_2).l(),
                secondArg as d3_2
            )

            8 -> return SdkInternalEvent.SdkIldReceived(
                ((firstArg as d5_2).a as x5_2).l(),
                secondArg as ImpressionLevelData
            )

            // Mode 0 is Context.MODE_PRIVATE, so the preferences file named by secondArg is opened
            // private to the app.
            9 -> return (firstArg as ContextProvider).applicationContext.getSharedPreferences(
                secondArg as String,
                0
            )

            10 -> return z6_2.a(
                firstArg as kb,
                secondArg as z6_2
            )

            11 -> {
                val host = firstArg as ComponentHost
                // Overwrites any cleanup already stored on the host; the previous one is not run
                // here.
                host.cleanup = secondArg as Function0<Unit>
                return Unit
            }

            12 -> {
                // The fraction is (current - available) / (0 - available), passed to f1_2.p with
                // bounds 0 and 1. For example, a current value of 30 and an available output of
                // 100 give (30 - 100) / -100 = 0.7.
                val state = firstArg as AnimationState
                val availableOutput = (secondArg as FloatProvider).floatValue()
                return f1_2.p(
                    (state.holder.currentValue() - availableOutput) / (0.0f - availableOutput),
                    0.0f,
                    1.0f
                )
            }

            13 -> return AnimationState(
                firstArg as AnimatedValueHolder,
                secondArg as Function1<Float, Unit>
            )

            // Acts only when the dismissal differs from the registration's current one. It first
            // removes listeners through removeAll with the object built from the value, then asks
            // the handle's owner to invalidate the handle. A missing handle or owner skips only
            // the invalidation; the removal has already happened.
            14 -> {
                val value = firstArg as PendingDismissal
                val h = secondArg as ListenerRegistration
                if (value != h.current) {
                    h.listeners.removeAll(z_2(value, 4))
                    val target: ListenerHandle? = h.handle
                    if (target != null) {
                        val owner: Disposer? = target.owner
                        if (owner != null) {
                            owner.invalidate(target, null)
                        }
                    }
                }
                return Unit
            }

            15 -> {
                val value = firstArg as Process
                val ovpnProcessClient: ProcessManager = secondArg as OvpnProcessClient
                // waitFor blocks the calling thread until the process exits. isFinished is set
                // right after, so it becomes true before anything is logged.
                val status = value.waitFor()
                ovpnProcessClient.isFinished = true
                val logger = OvpnProcessClient.TAG
                val str = "[" + ovpnProcessClient.getLabel() + "] exited with code: " + status
                val tag = logger.tag
                // Logs only when the configured minimum severity is ordered at or below Info, so
                // raising the threshold silences the exit message.
                if ((logger.config as LogConfig).minSeverity.compareTo(LogLevel.Info) <= 0) {
                    logger.log(LogLevel.Info, tag, str, null)
                }
                // The handler is told about revocation only if the client was already marked
                // destroyed. job is cleared in both cases.
                if (ovpnProcessClient.isDestroyed) {
                    (ovpnProcessClient.handler as c_2).onVpnRevoked()
                }
                ovpnProcessClient.job = null
                return Unit
            }

            16 -> {
                val beanDefinition = firstArg as ModuleEntry
                val context2: RequestContext = secondArg as RequestContext
                // Creates the instance lazily: if the definition already holds a value, nothing
                // runs. Otherwise the factory runs with the request's scope and parameters, using
                // a fresh empty parameter set when none were supplied. The result is then stored
                // on the definition, so later calls reuse it.
                var instance: Any? = beanDefinition.value
                if (instance == null) {
                    if (instance == null) {
                        val logger: AdWrapper = context2.logger as AdWrapper
                        val descriptor = beanDefinition.definition
                        logger.logDebug("| (+) '" + descriptor + "'")
                        try {
                            val bang: ResolutionContext? = context2.parameters as ResolutionContext?
                            var r = bang
                            if (bang == null) {
                                r = ResolutionContext()
                            }
                            instance = descriptor.factory.invoke(
                                context2.scope as DefinitionScope,
                                r
                            )
                        } catch (e: Exception) {
                            // On failure the message keeps the exception text and its stack frames
                            // joined by newline-tab. The error is logged and rethrown wrapped.
                            // Because value is assigned only after a success, it stays null and a
                            // later call tries the factory again.
                            val sb: StringBuilder =
                                StringBuilder().append(e).append("\n")
                                    .append("\t")
                            val arrayList: ArrayList<StackTraceElement> = ArrayList<StackTraceElement>()
                            // The loop stops at the first frame whose class name starts with
                            // sun.reflect (case-sensitive), so every frame below it is dropped
                            // from the message.
                            for (element: StackTraceElement in e.getStackTrace()) {
                                val className: String = element.getClassName()
                                if (className.startsWith("sun.reflect", false)) {
                                    break
                                }
                                arrayList.add(element)
                            }
                            val trace: String =
                                sb.append(
                                    arrayList.joinToString("\n\t")
                                ).toString()
                            logger.logIfEnabled(LogSeverity.ERROR, "* Instance creation error : could not create instance for '$descriptor': $trace")
                            throw InstanceCreationException("Could not create instance for '$descriptor'", e)
                        }
                    } else if (instance == null) {
                        throw IllegalStateException("Single instance created couldn't return value")
                    }
                    beanDefinition.value = instance
                }
                return Unit
            }

            17 -> {
                // Calls dispose on each occupied element. Each metadata Long packs eight one-byte
                // slot markers, and the element for a slot sits at group index times eight plus
                // slot index.
                val map: HashSetTable = firstArg as HashSetTable
                val action: Disposer = secondArg as Disposer
                val keys: Array<Any?> = map.elements
                val metadata: LongArray = map.metadata
                // length is the index of the last group scanned, so metadata needs at least two
                // entries for any group to be visited. For example, a size of 3 gives length 1,
                // and groups 0 and 1 are scanned.
                val length = metadata.size - 2
                // Scans each 8-slot metadata group; a byte below 0x80 marks a full slot.
                if (length >= 0) {
                    var i = 0
                    while (true) {
                        var slot: Long = metadata[i]
                        // When the masked test equals the constant, the whole group is skipped
                        // without looking at single bytes. Otherwise each byte is checked in turn.
                        if (slot.inv().shl(7).and(slot).and(-9187201950435737472L) != -9187201950435737472L) {
                            // Gives 8 for every group before the last and 7 for the last. With i 0
                            // and length 1, (0 - 1).inv() is 0, and shifting right by 31 leaves 0,
                            // so 8. With i equal to length, 0.inv() is -1, and ushr 31 gives 1, so
                            // 7.
                            val unused = 8 - ((i - length).inv().ushr(31))
                            for (slotIndex in 0 until unused) {
                                if (slot.and(255L) < 128) {
                                    action.dispose(keys[(i shl 3) + slotIndex])
                                }
                                // Shifting right by 8 brings the next slot's marker into the low
                                // byte for the next check.
                                slot = slot.shr(8)
                            }
                            // A count below 8 means the last group was just scanned, so the loop
                            // ends there.
                            if (unused != 8) {
                                break
                            }
                        }
                        if (i == length) {
                            break
                        }
                        i = i + 1
                    }
                }
                return Unit
            }

            18 -> {
                // The service must be a MyVpnService and the origin a VpnProfile, or the casts
                // throw before anything is logged. The message names the firing thread, the
                // server's country, address and port, and then the service stops with the watchdog
                // reason.
                val instance = firstArg as BaseVpnService
                val origin: VpnConstantsProvider = secondArg as VpnConstantsProvider
                val logger = (instance as MyVpnService).logger
                val threadName = Thread.currentThread().name
                val profile = origin as VpnProfile
                val serverName: String = profile.localizedCountry
                val host: String = profile.ipv4
                val port: String = profile.transportPort.toString()
                val message = "Watchdog timer has finished on thread:" + threadName + ". Server: " + serverName +
                        " " + host + ":" + port + ". Stopping VPN."
                val tag = logger.tag
                if ((logger.config as LogConfig).minSeverity.compareTo(LogLevel.Info) <= 0) {
                    logger.log(LogLevel.Info, tag, message, null)
                }
                instance.stopWithStatus(VpnStopReason.WATCH_DOG)
                return Unit
            }

            19 -> {
                // The states are read once, at call time, so the placement reflects the item and
                // content states as they were when invoked.
                val source: ItemStateSource = firstArg as ItemStateSource
                val sizeState: ItemListState = secondArg as ItemListState
                val value = source.value as LazyItemState
                val size = sizeState.layoutState.contentState.value as StateFlowHolder
                val lineConfig = e_2(size, value)
                return LazyItemPlacement(
                    sizeState,
                    value,
                    lineConfig
                )
            }

            // The producer always starts with an empty list here.
            20 -> return ContentProducer(
                firstArg as SubcomposeState,
                emptyList(),
                secondArg as CheckboxState
            )

            21 -> {
                // Hands a new stream to the connection's listener. Only IOException is caught: it
                // is logged with the connection name, and the stream is closed with a protocol
                // error. Other exceptions propagate to the caller.
                val instance = firstArg as MultiplexedConnection
                val completionObj = secondArg as MultiplexedStream
                try {
                    instance.listener.onStream(completionObj)
                } catch (cause: IOException) {
                    val `object` = PlatformLogger.current
                    `object`.log(
                        4,
                        "Http2Connection.Listener failure for " + instance.connectionName,
                        cause
                    )
                    // An IOException from the close is dropped, so the listener failure is
                    // reported once and does not escape this task.
                    try {
                        completionObj.close(
                            StreamErrorCode.PROTOCOL_ERROR,
                            cause
                        )
                    } catch (ignored: IOException) {
                    }
                }
                return Unit
            }

            22 -> {
                val target = firstArg as SettingsTask
                val peerSettings = secondArg as PeerSettings
                // Takes the writer lock before the connection lock, so the stored settings and the
                // settings written to the peer change together, without another writer slipping in
                // between.
                val ref_ = Ref.ObjectRef<PeerSettings>()
                val source = target.connection as MultiplexedConnection
                var streamsToUpdate: Array<MultiplexedStream>? = null
                val delta: Long
                // Merges the peer's settings and grows each stream's write window by the change.
                synchronized(source.writer) {
                    synchronized(source) {
                        // The new settings are the old ones overlaid by the peer's. delta is the
                        // change in window size: an old window of 1000 and a new one of 1500 give
                        // delta 500.
                        val previousSettings = source.peerSettings
                        val settings = PeerSettings()
                        settings.merge(previousSettings)
                        settings.merge(peerSettings)
                        ref_.element = settings
                        delta = settings.windowSize().toLong() - previousSettings.windowSize()
                        // Streams are snapshotted only when the window changed and streams exist,
                        // so the later update loop works on a fixed array outside the connection
                        // lock.
                        if (delta != 0L && !source.streams.isEmpty()) {
                            streamsToUpdate = source.streams.values.toTypedArray<MultiplexedStream>()
                        }
                        source.peerSettings = ref_.element
                        // The callback is queued as kind 23 with the Ref, which already holds the
                        // merged settings, so the listener receives exactly what was stored.
                        TaskQueues.execute(
                            source.taskQueue,
                            source.connectionName + " onSettings",
                            DispatchingTask(23, source, ref_)
                        )
                    }
                    // A failed settings write closes the whole connection, with protocol error as
                    // both codes.
                    try {
                        source.writer.applySettings(ref_.element)
                    } catch (error: IOException) {
                        source.close(
                            StreamErrorCode.PROTOCOL_ERROR,
                            StreamErrorCode.PROTOCOL_ERROR,
                            error
                        )
                    }
                }
                val streams = streamsToUpdate
                if (streams != null) {
                    val length = streams.size
                    for (index in 0 until length) {
                        val stream = streams[index]
                        synchronized(stream) {
                            // delta may be negative, for example a limit of 100 with delta -50
                            // leaves 50. Waiting writers are woken only when the window grew,
                            // because a shrink gives them nothing new to send.
                            stream.writeLimit += delta
                            if (delta > 0L) {
                                (stream as Object).notifyAll()
                            }
                        }
                    }
                }
                return Unit
            }

            23 -> {
                val target = firstArg as MultiplexedConnection
                val peerSettings = secondArg as Ref.ObjectRef<PeerSettings>
                // Runs on the connection's task queue after kind 22 has stored the merged
                // settings.
                target.listener.onSettings(target, peerSettings.element as PeerSettings)
                return Unit
            }

            24 -> {
                val activity = firstArg as Activity
                val showDialog = secondArg as MutableValueState
                // The dialog state is cleared before rateApp runs, so it is already false even if
                // rateApp throws.
                showDialog.value = false
                DeviceManager.rateApp(activity)
                return Unit
            }

            25 -> {
                // Keeps a single periodic work under the fixed name. If no record exists, the
                // request is enqueued fresh with KEEP. If the record is cancelled, it is deleted
                // and then enqueued fresh. Otherwise the stored spec is replaced in place under
                // the existing id.
                val workContinuationImpl = firstArg as WorkerEnqueueTask
                val enqueueRequest: WorkRequestSpec = secondArg as PeriodicRequestSpec
                val workSpecDao: WorkSpecStore = workContinuationImpl.workDatabase.w()
                val matchingWorkRecords: List<WorkInfoRecord> =
                    workSpecDao.getRecordsForName("com.vv.vpn.util.Workers.UPDATE_CONNECTION_SESSION_WORK")
                // More than one record under the name means a chain, which this update path
                // rejects.
                if (matchingWorkRecords.size > 1) {
                    throw UnsupportedOperationException("Can't apply UPDATE policy to the chains of work.")
                }
                val firstMatchingWorkRecord: WorkInfoRecord? = matchingWorkRecords.firstOrNull()
                if (firstMatchingWorkRecord == null) {
                    WorkTaskExecutor.run(
                        EnqueueRunnable(
                            workContinuationImpl, "com.vv.vpn.util.Workers.UPDATE_CONNECTION_SESSION_WORK",
                            ExistingWorkMode.KEEP, listOf(enqueueRequest), 0
                        )
                    )
                    return Unit
                }
                val existingWorkId: String = firstMatchingWorkRecord.id
                // A record whose spec is missing throws IllegalStateException.
                val oldWorkSpec: WorkSpecEntry = workSpecDao.getSpec(existingWorkId) ?: throw IllegalStateException(
                    "WorkSpec with " + existingWorkId +
                            ", that matches a name \"com.vv.vpn.util.Workers.UPDATE_CONNECTION_SESSION_WORK\", wasn't found"
                )
                // An existing one-time spec is rejected, since the incoming request is periodic.
                if (!oldWorkSpec.isPeriodic()) {
                    throw UnsupportedOperationException("Can't update OneTimeWorker to Periodic Worker. Update operation must preserve worker's type.")
                }
                if (firstMatchingWorkRecord.state == WorkState.CANCELLED) {
                    workSpecDao.delete(existingWorkId)
                    WorkTaskExecutor.run(
                        EnqueueRunnable(
                            workContinuationImpl, "com.vv.vpn.util.Workers.UPDATE_CONNECTION_SESSION_WORK",
                            ExistingWorkMode.KEEP, listOf(enqueueRequest), 0
                        )
                    )
                    return Unit
                }
                // The new spec takes the existing id, so the update overwrites the stored work
                // instead of adding another row.
                val updatedWorkSpec: WorkSpecEntry = enqueueRequest.workSpec.copy(id = firstMatchingWorkRecord.id)
                val processor: WorkProcessor = workContinuationImpl.processor
                val workDatabase: WorkDatabase = workContinuationImpl.workDatabase
                val configuration: WorkSettings = workContinuationImpl.configuration
                val schedulers: List<WorkSchedulerListener> = workContinuationImpl.schedulers
                val allowFrameworkJob: Set<String> = enqueueRequest.tags
                val updaterId: String = updatedWorkSpec.id
                val oldSpec: WorkSpecEntry =
                    workDatabase.w().getSpec(updaterId)
                        ?: throw IllegalArgumentException(
                            "Worker with " + updaterId + " doesn't exist"
                        )
                // Finished work is left as it is, and the call returns without updating anything.
                if (oldSpec.state.isFinished()) {
                    return Unit
                }
                // Rejects a change of worker type. For example, a periodic old spec with a
                // one-time new one produces "Can't update Periodic Worker to OneTime Worker".
                if ((oldSpec.isPeriodic()) xor (updatedWorkSpec.isPeriodic())) {
                    throw UnsupportedOperationException(
                        "Can't update " + (if (!oldSpec.isPeriodic()) {
                            "OneTime"
                        } else {
                            "Periodic"
                        }) +
                                " Worker to " + (if (!updatedWorkSpec.isPeriodic()) {
                            "OneTime"
                        } else {
                            "Periodic"
                        }) + " Worker. Update operation must preserve worker's type."
                    )
                }
                val service: Boolean
                // Whether the worker is running is read under the processor lock. When it is not
                // running, every scheduler cancels it first, so it can be scheduled again after
                // the update.
                synchronized(processor.lock) { service = processor.getRunningWorker(updaterId) != null }
                if (!service) {
                    val iterator = schedulers.iterator()
                    while (iterator.hasNext()) {
                        iterator.next().cancel(updaterId)
                    }
                }
                val updater = n_2(
                    workDatabase, oldSpec, updatedWorkSpec, schedulers, updaterId,
                    allowFrameworkJob, service
                )
                workDatabase.o(ScheduledRunnable(updater, 20))
                // Scheduling runs again only for work that was not running, matching the cancel
                // above.
                if (!service) {
                    WorkerScheduler.schedule(configuration, workDatabase, schedulers)
                }
                return Unit
            }

            26 -> {
                // check receives the unit value before signIn runs, so whatever check records is
                // in place first.
                val check = firstArg as Function1<UnitValue?, Unit>
                val signIn = secondArg as Function0<Unit>
                check.invoke(UnitValue)
                signIn.invoke()
                return Unit
            }

            27 -> {
                val vm = firstArg as EventSink
                val res = secondArg as ApiResult
                // The coroutine is launched in the screen model's scope and nothing waits for it,
                // so this branch returns Unit at once.
                CoroutineLauncher.launchTask(
                    vm.screenModelScope,
                    null, null,
                    AdsSuspendTask(vm, res, null, 17),
                    3
                )
                return Unit
            }

            28 -> {
                val eventSink = firstArg as EventSink
                val stopReason = secondArg as VpnStopReason
                // Starts the stop work only when the connection status is not Disconnected, so a
                // stop request on a disconnected connection does nothing.
                if ((eventSink.vpnState.stateHolder as VpnStateHolder).connection.status.value !is VPNStatus.Disconnected) {
                    CoroutineLauncher.launchTask(
                        eventSink.scope,
                        null, null,
                        FetchAction(
                            eventSink, stopReason, null, 19
                        ),
                        3
                    )
                }
                return Unit
            }

            else -> {
                val content = firstArg as ActionResult
                val screen = secondArg as MutableValueState
                // Writes the new result only when the key or payload differs, so an equal result
                // leaves the state untouched. For example, the same key with a different payload
                // is still written.
                if (!KeyStateMatcher.matches(
                        content.key,
                        (screen.value as ActionResult).key
                    ) || content.payload != (screen.value as ActionResult).payload
                ) {
                    screen.value = content
                }
                return Unit
            }
        }
    }
}
