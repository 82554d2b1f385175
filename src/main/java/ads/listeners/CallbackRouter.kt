/*
 * Routes callbacks from several unrelated libraries (ad SDKs, consent forms, media playback, track
 * selection, transport scheduling and accessibility) through one object holding a target and a
 * kind code. Each interface method casts the target to the type its callback needs and forwards to
 * it. The methods shared by several uses (invoke, onUserEarnedReward and execute) switch on kind
 * to pick the cast and the action. So kind must match the target given at construction, or the
 * cast throws ClassCastException when the callback fires.
 */
package ads.listeners

import accessibility.ActionArguments
import accessibility.ViewAccessibilityAction
import analytics.EventTimeInfo
import analytics.MetricsCollector
import android.os.Handler
import android.os.Looper
import android.view.Display
import android.view.View
import androidx.media3.common.Metadata
import app.ads.wrapper.TaskRunner
import app.logging.LogConfig
import app.logging.LogLevel
import app.logging.Logger2
import com.amazon.aps.ads.Aps
import com.amazon.aps.ads.activity.ApsInterstitialActivity
import com.amazon.aps.ads.listeners.ApsInitializationListener
import com.amazon.aps.shared.util.ApsAsyncUtil
import com.amazon.aps.shared.util.ApsResult
import com.amazon.device.ads.AdRegistration
import com.amazon.device.ads.DTBMRAIDCloseButtonListener
import com.applovin.impl.v4
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.appodeal.consent.ConsentManager
import com.appodeal.consent.ConsentManagerError
import com.appodeal.consent.OnConsentFormDismissedListener
import com.appodeal.consent.OnConsentFormLoadFailureListener
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.exoplayer2.extractor.BinarySearchSeeker
import com.google.android.exoplayer2.extractor.FlacStreamMetadata
import com.google.android.exoplayer2.trackselection.ExoTrackSelection
import com.google.android.exoplayer2.trackselection.RandomTrackSelection
import com.google.android.exoplayer2.trackselection.TrackSelectionUtil
import com.google.android.exoplayer2.video.VideoFrameReleaseHelper
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.common.collect.ImmutableList
import consent.ConsentResultHandler
import continuations.ResumableTask
import delays.DelayScheduling
import dispatch.DispatchHost
import eventing.ListenerInvocation
import functions.ValueMapper
import io.sentry.w4_2
import java.io.IOException
import playback.MediaDetails
import playback.PlaybackFailure
import playback.PlayerListener
import player.BufferCounters
import player.PlayerHolder
import scheduling.DelayedResumer
import source.LoadInfo
import source.LoadedMediaData
import subtitles.CueSet
import trackselection.SelectionParameters
import trackselection.TrackCandidate
import trackselection.TrackCandidateFactory
import tracks.TrackGroupData

/**
 * Shared callback object; [kind] selects how the [target] is handled by the callbacks
 * that have more than one use.
 */
class CallbackRouter(val target: Any, val kind: Int) :
    OnUserEarnedRewardListener,
    ListenerInvocation,
    DelayedResumer,
    TrackCandidateFactory,
    ApsAsyncUtil.ApsExecutionListener,
    DTBMRAIDCloseButtonListener,
    ValueMapper,
    com.applovin.impl.sdk.c_2.b_2,
    AppLovinSdk.SdkInitializationListener,
    OnConsentFormDismissedListener,
    w4_2,
    OnConsentFormLoadFailureListener,
    SynchronizationGuard.CriticalSection<Any?>,
    BinarySearchSeeker.SeekTimestampConverter,
    TrackSelectionUtil.AdaptiveTrackSelectionFactory,
    VideoFrameReleaseHelper.DisplayHelper.Listener,
    ViewAccessibilityAction {

    constructor(owner: EventTimeInfo, target: Any, kind: Int) : this(target, kind)

    /**
     * Only mediaData is kept, as target with kind 11. invoke reaches kind 11 through its else
     * branch and copies mediaData.dataType into the collector's errorDataType.
     */
    constructor(
        owner: EventTimeInfo,
        loadInfo: LoadInfo,
        mediaData: LoadedMediaData,
        error: IOException,
        wasCanceled: Boolean
    ) : this(mediaData, 11)

    /**
     * The target must be an ApsInitializationListener. The second argument is cast to a nullable
     * AdRegistration, so a null value passes the cast.
     */
    override fun onExecutionCompleted(apsAdResult: ApsResult, aPlaceholder: Any?) =
        Aps.a(target as ApsInitializationListener, apsAdResult, aPlaceholder as AdRegistration?)

    override fun useCustomButtonUpdated() =
        ApsInterstitialActivity.a(target as ApsInterstitialActivity)

    /**
     * Makes one candidate per track, pairing track i with formatSupport[i], so formatSupport needs
     * at least trackGroup.length entries or indexing throws. A group of length 3 yields three
     * candidates, indices 0, 1 and 2, all sharing the renderer index and parameters.
     */
    override fun createCandidates(rendererIndex: Int, trackGroup: TrackGroupData, formatSupport: IntArray): ImmutableList<*> {
        val parameters = target as SelectionParameters
        val builder = ImmutableList.builder<TrackCandidate>()
        for (trackIndex in 0 until trackGroup.length) {
            builder.add(TrackCandidate(rendererIndex, trackGroup, trackIndex, parameters, formatSupport[trackIndex]))
        }
        return builder.build()
    }

    /**
     * The seek position is expressed as a sample number of the target FLAC stream rather than in
     * microseconds.
     */
    override fun timeUsToTargetTime(l: Long): Long =
        (target as FlacStreamMetadata).getSampleNumber(l)

    override fun apply(o: Any?): Any? =
        com.applovin.impl.sdk.ad.b_2.z(target as com.applovin.impl.sdk.ad.e_2, o as v4?)

    override fun perform(view: View, arguments: ActionArguments): Boolean =
        (target as BottomSheetDragHandleView).c()

    /**
     * Delivers one stored event to a listener: kinds 2 to 5 expect a PlayerListener, while 9, 10
     * and the rest expect a MetricsCollector. Any unlisted kind, including 11 from the load-error
     * constructor, falls to else and needs a LoadedMediaData target.
     */
    override fun invoke(o: Any) {
        when (kind) {
            2 -> (o as PlayerListener).onMediaMetadataChanged(target as MediaDetails)
            3 -> (o as PlayerListener).onCues(target as CueSet)
            4 -> {
                // The metadata is read from the holder's player at each call, so every listener
                // gets the value current at that moment.
                val holder = target as PlayerHolder
                (o as PlayerListener).onMediaMetadataChanged(holder.player.mediaDetails)
            }
            5 -> (o as PlayerListener).onMetadata(target as Metadata)
            9 -> (o as MetricsCollector).pendingError = target as PlaybackFailure
            10 -> {
                val counters = target as BufferCounters
                val collector = o as MetricsCollector
                // Adds rather than assigns, so applying counters of 2 dropped and 30 rendered
                // buffers twice adds 4 and 60.
                collector.droppedFrameCount += counters.droppedBuffers
                collector.playedFrameCount += counters.renderedBuffers
            }
            else -> {
                val mediaData = target as LoadedMediaData
                (o as MetricsCollector).errorDataType = mediaData.dataType
            }
        }
    }

    override fun a(event: com.applovin.impl.sdk.c_2.a_2) =
        com.applovin.impl.sdk.d_2.b(target as com.applovin.impl.sdk.d_2, event)

    override fun onSdkInitialized(configuration: AppLovinSdkConfiguration) {
        // The flags are set before the task is posted, so the task, run later, sees c as true and
        // b as false.
        val adapter = target as com.appodeal.ads.adapters.applovin_max.c_2
        adapter.c.set(true)
        adapter.b.set(false)
        // Posting to the main looper runs TaskRunner kind 21 on the main thread, whichever thread
        // reports initialization.
        Handler(Looper.getMainLooper()).post(TaskRunner(adapter, 21))
    }

    override fun scheduleResume(delayMillis: Long, continuation: ResumableTask) =
        DelayScheduling.schedule(delayMillis, continuation, (target as DispatchHost).dispatcher)

    /**
     * Kind 0 logs and runs the settings callback, and any other kind uses a
     * RewardedInterstitialController. Both branches clear the callback right after invoking it, so
     * it fires at most once per assignment, and a null callback is skipped.
     */
    override fun onUserEarnedReward(item: RewardItem) {
        when (kind) {
            0 -> {
                val settingsVM = target as SettingsCompanion
                val logger: Logger2 = SettingsCompanion.logger
                val message =
                    "mRewardCallBack: ${settingsVM.rewardCallback}, earned: {${item.getType()}, ${item.getAmount()}}"
                val tag = logger.tag
                val level = LogLevel.Info
                // Logs only when the configured minimum severity orders at or below Info. A higher
                // minimum suppresses the message.
                if ((logger.config as LogConfig).minSeverity.compareTo(level) <= 0) {
                    logger.log(level, tag, message, null)
                }
                settingsVM.rewardCallback?.invoke()
                settingsVM.rewardCallback = null
            }
            else -> {
                val controller = (target as RewardedInterstitialController)
                controller.rewardCallback?.invoke()
                controller.rewardCallback = null
            }
        }
    }

    /**
     * A null error is reported as the a_2.a result. A non-null error is wrapped in c_2 so that the
     * handler receives it.
     */
    override fun onConsentFormDismissed(e: ConsentManagerError?) {
        val handler = target as ConsentResultHandler
        if (e == null) {
            handler.handle(com.appodeal.ads.regulator.a_2.a)
        } else {
            handler.handle(com.appodeal.ads.regulator.c_2(e))
        }
    }

    override fun onConsentFormLoadFailure(consentManagerError: ConsentManagerError) =
        ConsentManager.a(target as OnConsentFormDismissedListener, consentManagerError)

    override fun onDefaultDisplayChanged(display: Display?) =
        VideoFrameReleaseHelper.a(target as VideoFrameReleaseHelper, display)

    override fun createAdaptiveTrackSelection(definition: ExoTrackSelection.Definition): ExoTrackSelection =
        RandomTrackSelection.Factory.a(target as RandomTrackSelection.Factory, definition)

    /**
     * Runs as the guard's critical section. Kinds 22 and 24 return their store's result, while 23
     * and the else branch return null.
     */
    override fun execute(): Any? {
        when (kind) {
            22 -> return (target as ClientHealthMetricsStore).loadClientMetrics()
            23 -> (target as Uploader).i.resetClientMetrics()
            24 -> return (target as EventStore).cleanUp()
            else -> {
                // Any kind besides 22 to 24 needs a WorkInitializer. It schedules every active
                // context loaded from b through c, passing 1 for each.
                val initializer = target as WorkInitializer
                for (context in initializer.b.loadActiveContexts()) {
                    initializer.c.schedule(context, 1)
                }
            }
        }
        return null
    }
}
