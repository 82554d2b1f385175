/*
 * A Runnable that carries a target object and a selector, and on run performs the task chosen by
 * the selector after casting the target to the type that task expects. The largest task restores a
 * session replay left on disk: it reads the persisted replay id, parses the ongoing segment file,
 * rebuilds the recorder settings, frames and recording events, builds a replay event and reports
 * the outcome back to the integration. Other tasks patch the window manager's view list, schedule
 * a screenshot capture, clear a breadcrumb queue, reset a bandwidth meter after a network change,
 * dispatch lifecycle events, deliver queued player messages and count down pending requests. The
 * target and the selector must agree, or the cast throws ClassCastException when run executes.
 */
package io.sentry.android.core.internal.modules

import analytics.AppItem
import analytics.EventCollector
import android.content.Context
import android.os.SystemClock
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.s_2
import androidx.lifecycle.ProcessLifecycleOwner
import audio.AudioManagers
import bandwidth.BandwidthListener
import callbacks.IndexedTask
import capture.ViewCaptureTask
import com.google.common.base.Ascii
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.my.target.a3_2
import com.my.target.bc
import com.my.target.common.MyTargetContentProvider
import com.my.target.d9_2
import com.my.target.e3_2
import com.my.target.g5_2
import com.my.target.j3_2
import com.my.target.m0_2
import com.my.target.u9_2
import com.my.target.yb_2
import com.yandex.div.internal.widget.tabs.ViewPagerFixedSizeLayout
import dates.DateConversions
import filters.FrameFileFilter
import io.bidmachine.f1_2
import io.sentry.android.replay.ReplayIntegration
import io.sentry.android.replay.capture.h_2
import io.sentry.android.replay.i_2
import io.sentry.android.replay.j
import io.sentry.android.replay.l_2
import io.sentry.android.replay.q_2
import io.sentry.android.replay.y_2
import io.sentry.cache.e_2
import io.sentry.f3_2
import io.sentry.i5_2
import io.sentry.internal.modules.f_2
import io.sentry.logger.b_2
import io.sentry.n4_2
import io.sentry.protocol.t_2
import java.io.File
import java.io.IOException
import java.io.StringReader
import java.lang.reflect.Field
import java.util.Date
import java.util.LinkedHashMap
import java.util.LinkedList
import java.util.Locale
import kotlinx.coroutines.Job
import androidx.lifecycle.Lifecycle
import mediautil.HandlerWrapper
import mediautil.Logging
import mediautil.NetworkTypeUpdate
import mediautil.PlatformInfo
import playback.PlaybackController
import playback.PlaybackMonitor
import player.InternalPlayer
import player.NoisyAudioReceiver
import player.PlaybackFailure
import player.PlayerCore
import player.QueuedMessage
import receivers.ReceiverBinding
import requests.RequestTracker
import views.FirebaseIdProvider
import windows.WindowLookup

/**
 * c is the object acted on and b selects the task; both are fixed at construction.
 */
class a_2(@JvmField val c: Any?, @JvmField val b: Int) : Runnable {

    override fun run() {
        when (b) {
            0 -> {
                // Passes the run straight to the target's own method.
                val temp = c as f_2
                temp.a()
            }
            1 -> {
                val replay = c as ReplayIntegration
                val options = replay.d
                // Each early exit in this case calls replay.i with an empty string, and the
                // success path calls it with the restored replay id.
                val scopeObserver = options.findPersistingScopeObserver()
                if (scopeObserver == null) {
                    replay.i("")
                    return
                }

                // The persisted replay id is read from "replay.json" through the scope observer;
                // when nothing is stored there is nothing to restore.
                val replayId = scopeObserver.g(options, "replay.json", String::class.java) as String?
                if (replayId == null) {
                    replay.i("")
                    return
                }

                val currentReplayId = t_2(replayId)
                // An id equal to t_2.c is handled as if no replay had been persisted.
                if (currentReplayId.equals(t_2.c)) {
                    replay.i("")
                    return
                }

                val replayCacheDir: File?
                val cacheDirPath = options.cacheDirPath
                // The per-replay cache directory "replay_<id>" is created only when cacheDirPath
                // is non-empty; otherwise a warning is logged and later deletions are skipped.
                if (cacheDirPath != null && cacheDirPath.length != 0) {
                    replayCacheDir = File(options.cacheDirPath!!, "replay_$currentReplayId")
                    replayCacheDir.mkdirs()
                } else {
                    options.logger.q(n4_2.WARNING, "SentryOptions.cacheDirPath is not set, session replay is no-op")
                    replayCacheDir = null
                }

                val onGoingSegmentFile = File(replayCacheDir, ".ongoing_segment")
                val segmentData: io.sentry.android.replay.e_2?
                if (!onGoingSegmentFile.exists()) {
                    // Without an ongoing segment file the replay cannot be resumed, so its cached
                    // directory is removed.
                    options.logger.q(n4_2.DEBUG, "No ongoing segment found for replay: %s", currentReplayId)
                    replayCacheDir?.deleteRecursively()
                    segmentData = null
                } else {
                    // the segment file holds one "key=value" pair per line
                    val values = LinkedHashMap<String, String>()
                    onGoingSegmentFile.bufferedReader().useLines { lines ->
                        for (line in lines) {
                            // limit 2 splits only at the first '=', so values may contain '='; for
                            // example "a=b=c" stores key "a" with value "b=c". A repeated key
                            // keeps its last value.
                            val parts = line.split("=", limit = 2)
                            values[parts[0]] = parts[1]
                        }
                    }

                    // Numbers that are missing or do not parse become null, which sends the replay
                    // to the deletion branch below.
                    val height = values["config.height"]?.toIntOrNull()
                    val width = values["config.width"]?.toIntOrNull()
                    val frameRate = values["config.frame-rate"]?.toIntOrNull()
                    val bitRate = values["config.bit-rate"]?.toIntOrNull()
                    val segmentId = values["segment.id"]?.toIntOrNull()
                    val date: Date? = try {
                        DateConversions.parse(values["segment.timestamp"] ?: "")
                    } catch (e: Throwable) {
                        null
                    }
                    val replayType: i5_2? = try {
                        // valueOf throws for an unknown or empty name; the catch maps that to
                        // null.
                        i5_2.valueOf(values["replay.type"] ?: "")
                    } catch (e: Throwable) {
                        null
                    }

                    // Every setting must be present, and a segment id of -1 also counts as
                    // invalid.
                    if (height != null && width != null && frameRate != null && bitRate != null &&
                        segmentId != null && segmentId != -1 && date != null && replayType != null
                    ) {
                        val recorderConfig =
                            io.sentry.android.replay.t_2(width, height, 1.0f, 1.0f, frameRate, bitRate)
                        val cache = i_2(options, currentReplayId)
                        val frames = cache.i_3
                        val framesDir = cache.m()
                        // The directory listing runs with a filter bound to this cache before the
                        // frame list is checked for emptiness.
                        framesDir?.listFiles(FrameFileFilter(cache, 2))
                        if (frames.isEmpty()) {
                            options.logger.q(
                                n4_2.DEBUG,
                                "No frames found for replay: %s, deleting the replay",
                                currentReplayId
                            )
                            replayCacheDir?.deleteRecursively()
                            segmentData = null
                        } else {
                            // Frames are sorted before first() and last() are used as the start
                            // and end timestamps.
                            frames.sortWith(androidx.viewpager.widget.a_2(5))
                            // Session replays continue from the stored segment id; other replay
                            // types restart at segment 0.
                            val segmentIndex = if (replayType == i5_2.SESSION) segmentId else 0
                            // non-session replays start at their first frame
                            val segmentTimestamp: Date = if (replayType == i5_2.SESSION) {
                                date
                            } else {
                                DateConversions.fromMillis((frames.first() as j).b)
                            }
                            // Length in ms runs from the segment start to the last frame plus one
                            // frame interval (integer division). Example: start 10000, last frame
                            // 14000, frame rate 30 gives 4000 + 33 = 4033.
                            val duration = (frames.last() as j).b - segmentTimestamp.time + 1000 / frameRate
                            val recording = values["replay.recording"]
                            // The stored recording JSON is deserialized into f3_2; a missing
                            // string or a null event list yields no events.
                            val events: List<Any?> = if (recording != null) {
                                val recordingData =
                                    options.serializer.b(StringReader(recording), f3_2::class.java) as f3_2?
                                if (recordingData?.c != null) {
                                    LinkedList<Any?>(recordingData.c!!)
                                } else {
                                    emptyList()
                                }
                            } else {
                                emptyList()
                            }
                            val screenAtStart = values["replay.screen-at-start"]
                            // Events are handed on in the order given by a sort, not in their
                            // stored order.
                            val sortedEvents = events.sortedWith(androidx.viewpager.widget.a_2(6))
                            segmentData = io.sentry.android.replay.e_2(
                                recorderConfig,
                                cache,
                                segmentTimestamp,
                                segmentIndex,
                                duration,
                                replayType,
                                screenAtStart,
                                sortedEvents
                            )
                        }
                    } else {
                        options.logger.q(
                            n4_2.DEBUG,
                            "Incorrect segment values found for replay: %s, deleting the replay",
                            currentReplayId
                        )
                        replayCacheDir?.deleteRecursively()
                        segmentData = null
                    }
                }

                if (segmentData == null) {
                    replay.i("")
                    return
                }

                // The safe cast leaves breadcrumbs null when the stored value is absent or not a
                // List.
                val breadcrumbs = scopeObserver.g(options, "breadcrumbs.json", List::class.java) as? List<*>
                val hub = replay.e

                val event = h_2.a(
                    hub,
                    options,
                    segmentData.e,
                    segmentData.c,
                    currentReplayId,
                    segmentData.d,
                    segmentData.a.b,
                    segmentData.a.a,
                    segmentData.f,
                    segmentData.b,
                    segmentData.a.e,
                    segmentData.a.f,
                    segmentData.g,
                    breadcrumbs,
                    LinkedList<Any?>(segmentData.h)
                )

                // Only an i_2 result is captured, with hint field g set from the result; if the
                // hub is null nothing is sent but the id is still reported below.
                if (event is io.sentry.android.replay.capture.i_2) {
                    val hint = f1_2.v(l_2())
                    val currentHub = replay.e
                    if (currentHub != null) {
                        val replayEvent = event.a
                        hint.g = event.b
                        currentHub.z(replayEvent, hint)
                    }
                }

                replay.i(replayId)
            }
            2 -> {
                val temp = c as q_2
                // A set flag on the target skips the patch entirely.
                if (temp.b.get()) {
                    return
                }

                val spiedWindowManager: s_2 = s_2(temp, 7)
                try {
                    // Both lazies resolve reflectively; a null window manager or field leaves the
                    // views list untouched.
                    val windowManager = (io.sentry.android.replay.w_2.b as Lazy<*>).value
                    if (windowManager != null) {
                        val mViewsField = (io.sentry.android.replay.w_2.c as Lazy<*>).value as Field?
                        if (mViewsField != null) {
                            val mViews = mViewsField.get(windowManager) as ArrayList<View>
                            // The window manager's mViews list is replaced by whatever the s_2
                            // wrapper returns for the current list.
                            mViewsField[windowManager] = spiedWindowManager.invoke(mViews)
                        }
                    }
                } catch (t: Throwable) {
                    // Any reflection failure is logged instead of propagating out of run.
                    Log.w("WindowManagerSpy", t)
                }
            }
            3 -> {
                val temp = c as y_2
                val screenshotRecorder = temp.k
                if (screenshotRecorder == null) {
                    return
                }

                val options = screenshotRecorder.c
                // Flag n off means paused; the debug line is written only when sessionReplay.l is
                // set.
                if (!screenshotRecorder.n.get()) {
                    if (options.sessionReplay.l) {
                        options.logger.q(n4_2.DEBUG, "ScreenshotRecorder is paused, not capturing screenshot")
                    }
                    return
                }

                // With m off and o on, the recorder logs j_3 through f and captures nothing.
                if (!screenshotRecorder.m.get() && screenshotRecorder.o.get()) {
                    val log = screenshotRecorder.f
                    log.q(screenshotRecorder.j_3)
                    return
                }

                var root = screenshotRecorder.g?.get() as View?
                if (root == null || root.width <= 0 || root.height <= 0 || !root.isShown) {
                    options.logger.q(n4_2.DEBUG, "Root view is invalid, not capturing screenshot")
                    return
                }

                val window = WindowLookup.windowOf(root)
                if (window == null) {
                    options.logger.q(n4_2.DEBUG, "Window is invalid, not capturing screenshot")
                    return
                }

                val capture = ViewCaptureTask(screenshotRecorder, window, root, 6)
                // The capture runs later on the recorder's d.a handler, not in this run call.
                screenshotRecorder.d.a.post(capture)
            }
            4 -> {
                val temp = c as e_2
                try {
                    (temp.b.a() as io.sentry.cache.tape.e_2).clear()
                } catch (e: IOException) {
                    // Only IOException is caught and logged at ERROR; other exceptions leave run.
                    temp.a.getLogger().d(n4_2.ERROR, "Failed to clear breadcrumbs from file queue", e)
                }
            }
            5 -> {
                val temp = c as b_2
                // Passes the options' shutdown timeout in milliseconds to v on d.
                temp.d.v(temp.a.getShutdownTimeoutMillis())
            }
            6 -> {
                val temp = c as NetworkTypeUpdate
                val monitor = temp.listenerRef.get() as BandwidthListener?
                if (monitor != null) {
                    val networkState = temp.observer.currentNetworkType()
                    // All reads and writes of the meter happen under its lock; the early return
                    // below also releases it.
                    synchronized(monitor.meter) {
                        // The meter is updated only when it has no network type yet or resets on
                        // every change, and then only if the type changed or the country code is
                        // still unknown.
                        if (monitor.meter.networkType == 0 || monitor.meter.resetOnNetworkChange) {
                            if (monitor.meter.networkType != networkState || monitor.meter.countryCode == null) {
                                monitor.meter.networkType = networkState
                                // The new type is stored first, so for types 1, 0 and 8 only the
                                // type is updated and the estimate and counters are left as they
                                // were.
                                if (networkState == 1 || networkState == 0 || networkState == 8) {
                                    return
                                }

                                // The country code is resolved once: the network country ISO
                                // upper-cased, or the default locale's country when that ISO is
                                // empty or unavailable.
                                if (monitor.meter.countryCode == null) {
                                    val sdkInt = PlatformInfo.sdkInt
                                    val manager = monitor.meter.context?.getSystemService("phone") as TelephonyManager?
                                    val operatorCountry = manager?.networkCountryIso
                                    val country = if (operatorCountry != null && !TextUtils.isEmpty(operatorCountry)) {
                                        Ascii.toUpperCase(operatorCountry)
                                    } else {
                                        Ascii.toUpperCase(Locale.getDefault().country)
                                    }
                                    monitor.meter.countryCode = country
                                }
                                monitor.meter.bitrateEstimate = monitor.meter.initialBitrateEstimate(networkState)
                                monitor.meter.clock.javaClass
                                val now = SystemClock.elapsedRealtime()
                                // The elapsed time is reported only while transfers are active;
                                // example: sampleStartMs 1000 and now 1500 with active transfers
                                // report 500, otherwise 0.
                                monitor.meter.reportSample(
                                    if (monitor.meter.activeTransfers > 0)
                                        (now - monitor.meter.sampleStartMs).toInt()
                                    else
                                        0,
                                    monitor.meter.sampleBytes,
                                    monitor.meter.bitrateEstimate
                                )
                                // Starts a new sample window from now and clears the byte totals
                                // and the sample list so the new network's estimate is built from
                                // fresh samples.
                                monitor.meter.sampleStartMs = now
                                monitor.meter.totalElapsedMs = 0
                                monitor.meter.totalBytes = 0
                                monitor.meter.sampleBytes = 0
                                val samples = monitor.meter.samples
                                samples.entries.clear()
                                samples.sortOrder = -1
                                samples.nextIndex = 0
                                samples.totalWeight = 0
                            }
                        }
                    }
                }
            }
            7 -> {
                val temp = c as ProcessLifecycleOwner
                val registry = temp.c
                // b is set before ON_PAUSE is dispatched and read again afterwards, so ON_STOP is
                // sent only if b is still true at that point.
                temp.b = true
                registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                if (temp.b) {
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                }
            }
            8 -> {
                val temp = c as Job?
                temp?.cancel(null)
            }
            9 -> {
                LevelPlayNativeAd.c(c as LevelPlayNativeAd?)
            }
            10 -> {
                val temp = c as ViewPagerFixedSizeLayout
                temp.requestLayout()
            }
            11 -> {
                val temp = c as ReceiverBinding
                val context = temp.context as Context?
                context!!.unregisterReceiver(temp.receiver as NoisyAudioReceiver?)
            }
            12 -> {
                val temp = c as NoisyAudioReceiver
                // The receiver acts only while its registration is marked active.
                if (temp.registration.active) {
                    temp.listener.player.updatePlayWhenReady(3, false)
                }
            }
            13 -> {
                val temp = c as PlayerCore
                val session = temp.audioSession
                val context = temp.context
                val sdkInt = PlatformInfo.sdkInt
                // A new audio session id is generated, stored on the session, then posted to the
                // session's event handler so it is delivered on that handler's thread.
                val audioSessionId = AudioManagers.get(context).generateAudioSessionId()
                session.sessionId = audioSessionId
                (session.eventHandler as HandlerWrapper).post(IndexedTask(25, session, audioSessionId))
            }
            14 -> {
                val temp = c as QueuedMessage
                try {
                    // A message canceled before this runs is not delivered.
                    if (synchronized(temp) { temp.canceled }) return
                    try {
                        temp.target.handleMessage(temp.type, temp.payload)
                    } finally {
                        // The message is marked as processed in the finally block even when its
                        // handler throws.
                        temp.markAsProcessed(true)
                    }
                } catch (e: PlaybackFailure) {
                    Logging.error(
                        "ExoPlayerImplInternal",
                        "Unexpected error delivering message on external thread.",
                        e
                    )
                    // After logging, the failure is rethrown wrapped in a RuntimeException.
                    throw RuntimeException(e)
                }
            }
            15 -> {
                val temp = c as EventCollector
                // The event goes out before listeners are released, so they can still receive it.
                temp.sendEvent(temp.currentEventTime(), 1028, AppItem(3))
                temp.listeners.release()
            }
            16 -> {
                val temp = c as FirebaseIdProvider
                val converter = temp.view
                val parent = converter.parent
                // A view whose parent is not a ViewGroup, including one with no parent, is left
                // untouched.
                if (parent is ViewGroup) {
                    parent.removeView(converter)
                }
            }
            // Cases 17 to 26 and 28 each make a single call on the target object.
            17 -> {
                val temp = c as a3_2
                temp.b()
            }
            18 -> {
                val temp = c as bc
                temp.b()
            }
            19 -> {
                val temp = c as d9_2
                temp.e()
            }
            20 -> {
                val temp = c as e3_2
                temp.g()
            }
            21 -> {
                val temp = c as e3_2.b_2
                temp.d()
            }
            22 -> {
                val temp = c as g5_2
                temp.q()
            }
            23 -> {
                val temp = c as j3_2
                temp.a()
            }
            24 -> {
                val temp = c as m0_2
                temp.c()
            }
            25 -> {
                val temp = c as u9_2
                temp.b()
            }
            26 -> {
                val temp = c as yb_2
                temp.a()
            }
            27 -> {
                val temp = c as PlaybackMonitor
                // After 300000 ms (five minutes) of idle time a restart is flagged on the
                // controller and the idle counter starts again from zero.
                if (temp.idleTimeMs >= 300000) {
                    (temp.host.controller as PlaybackController).restartPending = true
                    temp.idleTimeMs = 0
                }
            }
            28 -> {
                val temp = c as MyTargetContentProvider
                temp.a()
            }
            else -> {
                val requestStateListener = c as RequestTracker
                // Each run counts one request as finished. Example: count 1 becomes 0 and
                // onAllDone runs; count 0 becomes -1 and an IllegalStateException carrying "-1" is
                // thrown without calling onAllDone.
                requestStateListener.pendingCount--
                if (requestStateListener.pendingCount <= 0) {
                    if (requestStateListener.pendingCount < 0) {
                        throw IllegalStateException(requestStateListener.pendingCount.toString())
                    }

                    requestStateListener.callback.onAllDone()
                }
            }
        }
    }

    /**
     * The player is not stored; the message becomes the target and the selector is fixed at 14.
     */
    constructor(player: InternalPlayer, message: QueuedMessage) : this(message, 14)
}
