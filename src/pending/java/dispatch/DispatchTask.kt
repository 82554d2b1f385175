/*
 * Runs one deferred action chosen by opcode, casting sink and payload to the types that action
 * needs; a mismatched pair fails with ClassCastException when run. Most opcodes forward to a
 * single method of the sink or to a static helper. The larger ones notify work listeners under a
 * lock, apply a player state update once all its acknowledgements have arrived, build and start a
 * banner request, run a task and then schedule the next, and post audio or renderer events. Any
 * opcode not listed, including negative ones, completes a select clause.
 */
package dispatch

import android.app.Activity
import android.content.Context
import android.media.metrics.NetworkEvent
import android.media.metrics.PlaybackErrorEvent
import android.media.metrics.PlaybackMetrics
import android.media.metrics.PlaybackStateEvent
import android.media.metrics.TrackChangeEvent
import android.os.Handler
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar

import analytics.CollectorEventTask
import analytics.MetricsReporter

import app.animation.RunGuard
import app.banner.BannerDimension
import app.banner.BannerRequestBuilder
import app.banner.BannerView2

import audio.AudioRenderer
import audio.AudioSinkCallback
import audio.EventTask

import audioconfig.SinkEvent

import channels.ClauseData
import channels.SelectImpl
import channels.Selectable

import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.logger.IronSourceError
import com.my.target.g7_2
import com.my.target.h6_2
import com.my.target.lb
import com.my.target.q5_2
import com.my.target.q6_2
import com.my.target.r2_2
import com.my.target.u1_2
import com.unity3d.services.store.core.api.Store

import io.bidmachine.PriceFloorParams

import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap

import media.source.MediaPeriodId

import mediautil.Checks
import mediautil.Platform

import org.zaldetra.sdk.adapter.AdEvent
import org.zaldetra.sdk.ads.banner.BannerFormat
import org.zaldetra.sdk.ads.banner.BannerManager
import org.zaldetra.sdk.ads.banner.`BannerManager$showAd$1$1`
import org.zaldetra.sdk.ads.banner.`BannerManager$showAd$1$2`
import org.zaldetra.sdk.ads.banner.BannerView
import org.zaldetra.sdk.ads.banner.helper.DeviceInfo
import org.zaldetra.sdk.ads.banner.render.AdRendererImpl
import org.zaldetra.sdk.ads.interstitial.InterstitialImpl
import org.zaldetra.sdk.ads.rewarded.RewardedImpl
import org.zaldetra.sdk.config.BidonError
import org.zaldetra.sdk.stats.models.BidType

import player.PlaybackSnapshot
import player.PlayerCore
import player.PlaylistTimeline
import player.SourceHolder

import playbackstate.PlaybackUpdate
import playbackstate.SyncObject

import renderer.RendererEventDispatcher

import scheduling.StopRequest

import sg.bigo.ads.api.BannerAdLoader
import sg.bigo.ads.api.BannerAdRequest

import taskqueue.SerialRunner

import timeline.MediaTimeline
import timeline.ProducerScope

import tracking.TrackerStore
import trackinglisteners.StateListener

import workmodel.WorkKey

class DispatchTask(
    @JvmField val opcode: Int,
    @JvmField val sink: Any?,
    @JvmField val payload: Any?,
) : Runnable {
    override fun run() {
        when (opcode) {
            0 -> {
                val collector = sink as WorkProcessor
                val snapshot = payload as WorkKey
                // Listeners are iterated under the processor's lock, so the list cannot change
                // during the loop; each gets onExecuted with the key and false.
                synchronized(collector.lock) {
                    val callbacks = collector.listeners as ArrayList<ExecutionListener>
                    for (callback in callbacks) {
                        callback.onExecuted(snapshot, false)
                    }
                }
            }

            1 -> LevelPlayNativeAd.e(sink as LevelPlayNativeAd, payload as IronSourceError)
            2 -> {
                val request = sink as StopRequest
                val reason = payload as StopReason
                request.launcher.stop(reason, 3)
            }

            3 -> {
                val guard = sink as RunGuard
                val next = payload as Runnable?
                guard.running.set(false)
                if (next != null) {
                    next.run()
                }
            }

            4 -> {
                val player = sink as PlayerCore
                val update = payload as PlaybackUpdate
                // Each update subtracts its acknowledgements, and state is applied only when the
                // count reaches zero; earlier updates just record a discontinuity. For example, 3
                // pending minus an update carrying 2 leaves 1, so nothing is applied yet.
                player.pendingAcks -= update.operationAcks
                val remainingAcks = player.pendingAcks
                // A discontinuity recorded by an earlier update stays set until state is applied,
                // and the latest reason overwrites older ones.
                if (update.hasDiscontinuity) {
                    player.discontinuityReason = update.discontinuityReason
                    player.hasDiscontinuity = true
                }
                if (remainingAcks == 0) {
                    val timeline: MediaTimeline = (update.state as PlaybackSnapshot).timeline
                    // Going from a non-empty to an empty timeline resets the masking index to -1
                    // and the masking position to 0.
                    if (!player.playbackState.timeline.isEmpty() && timeline.isEmpty()) {
                        player.maskingIndex = -1
                        player.maskingPositionMs = 0L
                    }
                    if (!timeline.isEmpty()) {
                        // The playlist must hold exactly as many child timelines as the player has
                        // source holders, checked by Checks.verify; each holder then takes the
                        // child at its own index.
                        val timelines = Arrays.asList(*(timeline as PlaylistTimeline).timelines)
                        Checks.verify(timelines.size == player.holders.size)
                        for (i in timelines.indices) {
                            (player.holders[i] as SourceHolder).timeline = timelines[i] as MediaTimeline
                        }
                    }
                    var positionChanged = true
                    val pendingDiscontinuity = player.hasDiscontinuity
                    // Long.MIN_VALUE + 1, passed unchanged when there is no pending discontinuity
                    // or the position did not change.
                    var discontinuityPositionUs = -9223372036854775807L
                    if (pendingDiscontinuity) {
                        // The same period with a start equal to the current position reports no
                        // position change, even with a discontinuity pending.
                        if ((update.state as PlaybackSnapshot).periodId.equals(player.playbackState.periodId) &&
                            (update.state as PlaybackSnapshot).startPositionUs == player.playbackState.positionUs
                        ) {
                            positionChanged = false
                        }
                        if (positionChanged) {
                            // For content periods, the start is moved to window time by adding the
                            // period's position in its window, which is read into the player's
                            // scratch period. Ad periods and empty timelines use the start as is.
                            // For example, start 2,000,000 with position 500,000 gives 2,500,000.
                            if (!timeline.isEmpty() && !(update.state as PlaybackSnapshot).periodId.isAd()) {
                                val snapshot = update.state as PlaybackSnapshot
                                val periodId: MediaPeriodId = snapshot.periodId
                                val startPositionUs = snapshot.startPositionUs
                                val periodUid = periodId.periodUid
                                val period: ProducerScope = player.scratchPeriod
                                timeline.fillPeriod(periodUid, period)
                                discontinuityPositionUs = startPositionUs + period.positionInWindowUs
                            } else {
                                discontinuityPositionUs = (update.state as PlaybackSnapshot).startPositionUs
                            }
                        }
                    } else {
                        positionChanged = false
                    }
                    // Cleared before applying so the next batch starts without a discontinuity;
                    // the stored reason is still passed along.
                    player.hasDiscontinuity = false
                    player.applyPlaybackState(
                        update.state as PlaybackSnapshot,
                        1,
                        positionChanged,
                        player.discontinuityReason,
                        discontinuityPositionUs,
                        -1,
                        false
                    )
                }
            }

            // Opcodes 5 to 9 each hand one media metrics event to the reporter's matching static
            // poster.
            5 -> MetricsReporter.postNetworkEvent(sink as MetricsReporter, payload as NetworkEvent)
            6 -> MetricsReporter.postPlaybackMetrics(sink as MetricsReporter, payload as PlaybackMetrics)
            7 -> MetricsReporter.postTrackChange(sink as MetricsReporter, payload as TrackChangeEvent)
            8 -> MetricsReporter.postPlaybackState(sink as MetricsReporter, payload as PlaybackStateEvent)
            9 -> MetricsReporter.postPlaybackError(sink as MetricsReporter, payload as PlaybackErrorEvent)
            10 -> {

                val adapter = sink as org.zaldetra.bidmachine.impl.d_2
                val params = payload as org.zaldetra.bidmachine.a_2
                val bannerView = BannerView2(params.c.applicationContext)
                adapter.e = bannerView
                val type = params.b.bidType
                val builder = BannerRequestBuilder()

                // CPM sets an empty network list and a placement ID. RTB needs a bid payload; if
                // that is null, it emits LoadFailed with IncorrectAdUnit and returns before any
                // request is built, although the new banner view is already stored on the adapter.
                when (type) {
                    BidType.CPM -> {
                        builder.setNetworks("")
                        builder.setPlacementId(params.h)
                    }

                    BidType.RTB -> {
                        val payload = params.g
                        if (payload != null) {
                            builder.setBidPayload(payload)
                        } else {
                            val error = BidonError.IncorrectAdUnit(
                                adapter.b.demandId,
                                "Payload is null for RTB"
                            )
                            adapter.emitEvent(AdEvent.LoadFailed(error))
                            return
                        }
                    }
                }

                // Adaptive uses 728x90 on tablets and 320x50 elsewhere; the other formats map to
                // fixed sizes.
                val bannerSize = when (params.d) {
                    BannerFormat.Banner -> BannerDimension.Size_320x50
                    BannerFormat.LeaderBoard -> BannerDimension.Size_728x90
                    BannerFormat.MRec -> BannerDimension.Size_300x250
                    BannerFormat.Adaptive -> when (DeviceInfo.isTablet()) {
                        true -> BannerDimension.Size_728x90
                        false -> BannerDimension.Size_320x50
                    }
                }
                builder.size = bannerSize
                // The listener is built from the adapter and bid type, and the built request is
                // stored on the adapter before it is started with the application context.
                val result = builder
                    .setPriceFloorParams(PriceFloorParams().addPriceFloor_2(params.a))
                    .setCustomParams(params.f)
                    .setLoadingTimeOut(params.e.toInt())
                    .setListener(org.zaldetra.bidmachine.impl.c_2(adapter, type))
                    .build()
                adapter.d = result
                result.request(params.c.applicationContext)
            }

            // The request is built from the builder only when this task runs.
            11 -> (sink as BannerAdLoader).loadAd((payload as BannerAdRequest.Builder).build())
            12 -> `BannerManager$showAd$1$1`.b(sink as BannerManager, payload as BidonError)
            13 -> `BannerManager$showAd$1$2`.a(sink as BannerView, payload as BannerManager)
            14 -> AdRendererImpl.d(sink as FrameLayout, payload as View)
            15 -> InterstitialImpl.b(sink as InterstitialImpl, payload as Activity)
            16 -> RewardedImpl.a(sink as RewardedImpl, payload as Activity)
            17 -> {
                val task = sink as Runnable
                val runner = payload as SerialRunner
                // finally makes the runner schedule its next task even when this one throws, so a
                // failing task does not stall the queue; the exception still propagates.
                try {
                    task.run()
                } finally {
                    runner.scheduleNext()
                }
            }

            18 -> (sink as g7_2).a(payload as ProgressBar)
            19 -> (sink as h6_2).a(payload as Context)
            20 -> (sink as lb).f(payload as String)
            21 -> (sink as q5_2).a(payload as Context)
            22 -> (sink as q6_2.d_2).a(payload as String)
            23 -> (sink as r2_2).a(payload as Context)
            24 -> (sink as u1_2).a(payload as HashMap<*, *>)
            25 -> Store.a(sink as Int?, payload as String)
            26 -> {
                val dispatcher = sink as RendererEventDispatcher
                // Takes and releases the payload's monitor before reading the listener, so this
                // waits for any thread holding that monitor.
                synchronized(payload as SyncObject) {}
                val listener = dispatcher.listener
                val sdkLevel = Platform.sdkLevel
                val collector = listener.owner.analyticsCollector
                collector.sendEvent(
                    collector.eventTimeFor(collector.periodTracker.readingPeriod),
                    1013,
                    CollectorEventTask(13)
                )
            }

            27 -> {
                val callback = sink as AudioSinkCallback
                val event = payload as SinkEvent
                val dispatcher = (callback.renderer as AudioRenderer).eventDispatcher
                // With no handler the event is dropped; otherwise it is posted, so it runs on that
                // handler's thread rather than the caller's.
                val handler: Handler? = dispatcher.handler
                if (handler != null) {
                    handler.post(EventTask(dispatcher, event, 2))
                }
            }

            28 -> {
                val store = payload as TrackerStore
                // Each listener reads the store's state at its own turn, so a change during the
                // loop can give later listeners a newer value.
                for (listener in sink as List<StateListener>) {
                    listener.onChange(store.state)
                }
            }

            else -> {
                // Fallback for every other opcode: completes the select clause with the given data
                // and Unit.
                val clause = sink as Selectable
                val data = payload as ClauseData
                (clause as SelectImpl).complete(data, Unit)
            }
        }
    }
}
