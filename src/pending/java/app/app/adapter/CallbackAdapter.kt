/*
 * Adapts one constructor-held set of four untyped values to many unrelated callback interfaces,
 * and each override casts the slots to the types it needs. Most overrides forward to a static or
 * instance method, passing the four values first and the callback's own arguments last. Four
 * overrides carry their own logic: b fills a Sentry event with tags, an "appodeal" context and a
 * debug image; selectTracks marks which video formats fit the viewport; d walks a cache directory
 * and sends each file; execute configures BidMachine analytics. Only the cast order matters, so an
 * adapter built for one callback fails with ClassCastException if another callback runs on it.
 */
package app.adapter

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.os.Build
import com.applovin.impl.d2_2
import com.applovin.impl.g0_2
import com.applovin.impl.j2_2
import com.applovin.impl.k2_2
import com.applovin.impl.m_2
import com.applovin.impl.privacy.cmp.a_2
import com.applovin.impl.sdk.AppLovinAdServiceImpl
import com.applovin.impl.sdk.c_2
import com.applovin.impl.sdk.k_2
import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity
import com.applovin.sdk.AppLovinAdLoadListener
import com.appodeal.ads.ext.toMap
import com.appodeal.ads.modules.common.internal.data.ApplicationData
import com.appodeal.ads.modules.common.internal.data.DeviceData
import com.appodeal.ads.modules.common.internal.data.UserPersonalData
import com.appodeal.ads.services.sentry_analytics.d_2
import com.appodeal.ads.services.sentry_analytics.e_2
import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.google.common.collect.ImmutableList
import com.my.target.e1_2
import com.my.target.lb
import com.yandex.div.core.view2.spannable.ImageSpan
import filters.CachedFileFilter
import io.bidmachine.Executable
import io.bidmachine.analytics.AnalyticsConfig
import io.bidmachine.analytics.BidMachineAnalytics
import io.bidmachine.f1_2
import io.bidmachine.protobuf.InitResponse
import io.bidmachine.t0_2
import io.sentry.ILogger
import io.sentry.e0_2
import io.sentry.h4
import io.sentry.l_2
import io.sentry.n4_2
import io.sentry.protocol.DebugImage
import io.sentry.t_2
import io.sentry.y4_2
import java.io.File
import kotlin.math.pow
import media.TrackFormatGroup
import org.json.JSONObject
import trackselection.TrackCandidate
import trackselection.TrackCandidateFactory
import trackselection.VideoConstraints
import util.Arithmetic

/**
 * The four slots have no fixed meaning: each override decides by cast what primary to quaternary
 * hold, so the constructor arguments must be in the order that override expects.
 */
class CallbackAdapter(
    val primary: Any?,
    val secondary: Any?,
    val tertiary: Any?,
    val quaternary: Any?
) : ImageSpan.OnAccessibilityClickAction,
    TrackCandidateFactory,
    com.applovin.impl.d_2.b_2,
    k2_2.a_2,
    UserMessagingPlatform.OnConsentFormLoadSuccessListener,
    com.applovin.impl.sdk.d_2.a_2,
    c_2.c_3,
    y4_2,
    Executable,
    lb.a_2 {

    /**
     * Passes the four slots and the debugger activity, in that order, to com.applovin.impl.k_2.b.
     */
    override fun a(debuggerActivity: Activity) {
        com.applovin.impl.k_2.b(
            primary as j2_2,
            secondary as m_2,
            tertiary as com.applovin.impl.n_2,
            quaternary as k_2,
            debuggerActivity as MaxDebuggerAdUnitDetailActivity
        )
    }

    /**
     * Mutates the incoming event in place and returns the same instance, so the caller gets one
     * object back whatever the event held before.
     */
    @Suppress("LongMethod")
    override fun b(event: h4, hint: e0_2): h4 {
        val context = primary as Context
        val applicationData = secondary as ApplicationData
        val userPersonalData = tertiary as UserPersonalData
        val deviceData = quaternary as DeviceData
        val numberFormat = e_2.a

        // Any exception item with no mechanism gets a handled one of type CaughtExceptionHandler;
        // items that already have one keep it, and the was_caught tag below depends on this step
        // having run first.
        event.u?.items?.forEach {
            if (it.g == null) {
                it.g = io.sentry.protocol.k_2()
                    .also { mechanism ->
                        mechanism.b = "CaughtExceptionHandler"
                        mechanism.c = "This exception was caught by the Appodeal SDK"
                        mechanism.e = true
                    }
            }
        }

        // Replaces any user already on the event with one holding only the package name.
        event.j = io.sentry.protocol.e0_2()
            .also { user ->
                user.d = applicationData.getPackageName(context)
            }
        val context2 = event.c.e()
        val deviceOSVersion = deviceData.getOsBuildVersion()
        val sdkVersion = applicationData.getSdkVersion()
        // Picks the network tag from the first source that matches an entry of d_2.c: the last
        // resumed activity, then the hint's e.b value, then the event itself, falling back to
        // "UserApp" when all three find nothing.
        val network = applicationData.getLastResumedActivityName()?.let { item ->
            d_2.c.find { e_2.b(item, it) }?.name
        } ?: hint.e?.b?.let { item ->
            d_2.c.find { e_2.c(item.c, it, 3) }?.name
        } ?: d_2.c.find { e_2.a(event, it) }?.name ?: "UserApp"
        val targetSdkVersion = applicationData.getTargetSdkVersion(context)
        val deviceId = userPersonalData.getIfa()
        val frameworkName = applicationData.getFrameworkName()
        val frameworkVersion = applicationData.getFrameworkVersion()
        val pluginVersion = applicationData.getPluginVersion()
        val packageName = applicationData.getPackageName(context)
        val packageVersion = applicationData.getVersionName(context)
        val packageCode = "${applicationData.getVersionCode(context)}"
        val deviceBrand = deviceData.getBrandName()
        val deviceLanguage = deviceData.getDeviceLanguage()
        val deviceManufacturer = Build.MANUFACTURER
        val deviceModel = deviceData.getModelName()
        val deviceRooted = "${deviceData.isDeviceRooted()}"
        val deviceName = deviceData.getDeviceName(context)
        val deviceSimulator = "${deviceData.isDeviceEmulator()}"
        val deviceTimezone = deviceData.getTimeZone()
        val country = userPersonalData.getCountry()
        // Each size prefers the value already on the event's e() result and queries deviceData
        // only when that is null or the result itself is null; bytes are divided by 1024^3, so
        // 2147483648 becomes 2.0 before numberFormat formats it.
        val deviceApplicationRamSize = context2?.n ?: deviceData.getAppRamSize(context)
        val deviceApplicationRamSizeGb =
            numberFormat.format(deviceApplicationRamSize / 1024.0.pow(3.0))
        val deviceTotalRamFree = context2?.o ?: deviceData.getTotalFreeRam(context)
        val deviceTotalRamFreeGb = numberFormat.format(deviceTotalRamFree / 1024.0.pow(3.0))
        val deviceStorageSize = context2?.r ?: deviceData.getStorageSize()
        val deviceStorageSizeGb = numberFormat.format(deviceStorageSize / 1024.0.pow(3.0))
        val deviceStorageFree = context2?.s ?: deviceData.getStorageFree()
        val deviceStorageFreeGb = numberFormat.format(deviceStorageFree / 1024.0.pow(3.0))
        val deviceLowMemory = "${deviceData.getLowRamMemoryStatus(context)}"
        val appodealWasInitialized = "${applicationData.isAppodealInitialized()}"
        val appodealWasInitializing = "${applicationData.isAppodealInitializing()}"
        // Runs the same e_2.a check as the third network fallback, so it is "true" exactly when
        // that check finds an entry.
        val crashContainsAppodeal = d_2.c.find {
            e_2.a(event, it)
        }?.let { "true" } ?: "false"
        val segmentId = "${applicationData.getSegmentId()}"
        val lastActivity = applicationData.getLastResumedActivityName()
        // Also true for items that had no mechanism on entry, because the loop above stamped them
        // with this type.
        val wasCaught = "${
            event.u?.items?.any {
                it.g?.b == "CaughtExceptionHandler"
            } == true
        }"

        // All tag values are passed as built above; boolean and numeric ones were turned into
        // strings first.
        event.c(mapOf(
            "os" to "Android",
            "os.version" to deviceOSVersion,
            "release" to sdkVersion,
            "network" to network,
            "target_sdk" to targetSdkVersion,
            "idfa" to deviceId,
            "framework" to frameworkName,
            "framework_version" to frameworkVersion,
            "plugin_version" to pluginVersion,
            "package" to packageName,
            "package_version" to packageVersion,
            "package_code" to packageCode,
            "brand" to deviceBrand,
            "language" to deviceLanguage,
            "manufacturer" to deviceManufacturer,
            "model" to deviceModel,
            "rooted" to deviceRooted,
            "device_name" to deviceName,
            "simulator" to deviceSimulator,
            "timezone" to deviceTimezone,
            "country" to country,
            "ram_size_gb" to deviceApplicationRamSizeGb,
            "ram_free_gb" to deviceTotalRamFreeGb,
            "storage_size_gb" to deviceStorageSizeGb,
            "storage_free_gb" to deviceStorageFreeGb,
            "low_memory" to deviceLowMemory,
            "appodeal_was_initialized" to appodealWasInitialized,
            "appodeal_was_initializing" to appodealWasInitializing,
            "crash_contains_appodeal" to crashContainsAppodeal,
            "segment_id" to segmentId,
            "last_activity" to lastActivity,
            "was_caught" to wasCaught
        ))

        // The context map may be null on a fresh event, so it is created before the put.
        if (event.p == null) {
            event.p = HashMap()
        }
        // Unlike the tags, this context keeps raw values, such as the version code as a number and
        // the token and extra data as maps.
        event.p.put("appodeal", mapOf(
            "sdk" to applicationData.getSdkVersion(),
            "last_activity" to applicationData.getLastResumedActivityName(),
            "app_key" to applicationData.getSdkKey(),
            "idfa" to userPersonalData.getIfa(),
            "adidg" to userPersonalData.wasAdIdGenerated(),
            "timestamp" to deviceData.getTimeStamp(),
            "framework" to applicationData.getFrameworkName(),
            "framework_version" to applicationData.getFrameworkVersion(),
            "plugin_version" to applicationData.getPluginVersion(),
            "segment_id" to applicationData.getSegmentId(),
            "session_uuid" to applicationData.getSessionUuid(),
            "session_uptime" to applicationData.getUptime(),
            "session_uptime_m" to applicationData.getUptimeMono(),
            "token" to userPersonalData.getCachedToken().toMap(),
            "ext" to userPersonalData.getExtraData().toMap(),
            "package" to applicationData.getPackageName(context),
            "package_version" to applicationData.getVersionName(context),
            "package_code" to applicationData.getVersionCode(context)
        ))

        // The debug meta and its image list are created on demand so the add below always has a
        // list to write to.
        if (event.o == null) {
            event.o = io.sentry.protocol.d_2()
        }

        event.o?.let { meta ->
            if (meta.c == null) {
                meta.c = ArrayList()
            }
        }

        // A proguard debug image with a fixed UUID is appended on every call, next to any images
        // already on the event.
        event.o?.let { meta ->
            val skdImage = DebugImage()
            skdImage.setType("proguard")
            skdImage.setUuid("2fc9fc4a-a2ed-4e19-9561-5e9e83c126cb")
            meta.c?.let { list ->
                list.add(skdImage)
            }
        }

        return event
    }

    /**
     * Returns one candidate per format in group, in group order; tracks must have at least
     * group.length entries and the support array must cover rendererIndex.
     */
    override fun selectTracks(
        rendererIndex: Int, group: TrackFormatGroup, tracks: IntArray
    ): ImmutableList<TrackCandidate> {
        val constraints = primary as VideoConstraints
        val language = secondary as String
        val mixedMimeTypeAdaptationSupports = tertiary as IntArray
        val viewportSize = quaternary as Point?
        val rendererSupport = mixedMimeTypeAdaptationSupports[rendererIndex]

        // A non-null viewport Point overrides the constraint dimensions.
        val viewportWidth = viewportSize?.x ?: constraints.viewportWidth
        val viewportHeight = viewportSize?.y ?: constraints.viewportHeight
        val orientationMaySpecifyResolution = constraints.viewportOrientationMayChange

        // Smallest pixel count among formats that still fill the viewport.
        var viewportArea = Int.MAX_VALUE

        // An unbounded viewport leaves viewportArea at Int.MAX_VALUE, which later marks every
        // track as within constraints.
        if (viewportWidth != Integer.MAX_VALUE && viewportHeight != Integer.MAX_VALUE) {
            for (i in 0 until group.length) {
                val candidateFormat = group.formats[i]
                if (candidateFormat.u > 0 && candidateFormat.v > 0) {
                    val scaledViewportSize: Point
                    val pointViewportWidth: Int
                    val pointViewportHeight: Int
                    // True when format and viewport differ in orientation, e.g. a 1920x1080 format
                    // against a 1080x1920 viewport.
                    val orientationDiffers =
                        candidateFormat.u > candidateFormat.v !=
                                viewportWidth > viewportHeight
                    // When the orientation may change, the viewport is rotated to match the
                    // format, so the 1080x1920 viewport is treated as 1920x1080.
                    if (orientationMaySpecifyResolution && orientationDiffers) {
                        pointViewportWidth = viewportHeight
                        pointViewportHeight = viewportWidth
                    } else {
                        pointViewportWidth = viewportWidth
                        pointViewportHeight = viewportHeight
                    }
                    // Fits the format's aspect ratio into the viewport by comparing cross
                    // products, bounding by width for wider formats and by height otherwise; a
                    // 1280x720 format in a 1920x1080 viewport gives 1382400 on both sides and
                    // scales to (1920, 1080).
                    if (candidateFormat.u * pointViewportHeight >= candidateFormat.v * pointViewportWidth) {
                        scaledViewportSize =
                            Point(
                                pointViewportWidth,
                                Arithmetic.ceilDivide(
                                    candidateFormat.v * pointViewportWidth,
                                    candidateFormat.u
                                )
                            )
                    } else {
                        scaledViewportSize =
                            Point(
                                Arithmetic.ceilDivide(
                                    candidateFormat.u * pointViewportHeight,
                                    candidateFormat.v
                                ),
                                pointViewportHeight
                            )
                    }
                    // A format counts as filling the viewport when each side reaches 98% of the
                    // scaled size, truncated: against (1920, 1080) the limits are 1881 and 1058,
                    // so 1280x720 fails while 1920x1080 and 3840x2160 pass.
                    val resolutionArea = candidateFormat.u * candidateFormat.v

                    @Suppress("MagicNumber")
                    if (candidateFormat.u >= (scaledViewportSize.x * 0.98f).toInt() &&
                        candidateFormat.v >= (scaledViewportSize.y * 0.98f).toInt()) {
                        // Keeps the smallest area among passing formats; with the passes above it
                        // ends at 1920*1080 = 2073600.
                        if (resolutionArea < viewportArea) {
                            viewportArea = resolutionArea
                        }
                    }
                }
            }
        }

        // Build a candidate for every track in the group.
        val tracksBuilder = ImmutableList.builder<TrackCandidate>()
        for (i in 0 until group.length) {
            val candidateFormat = group.formats[i]
            // -1 on either side marks an unknown size, and such a track only counts as within
            // constraints when no limit was found.
            val resolutionArea =
                if (candidateFormat.u != -1 && candidateFormat.v != -1) {
                    candidateFormat.u * candidateFormat.v
                } else {
                    -1
                }
            // With the limit 2073600, 1280x720 (921600) and 1920x1080 are within, 3840x2160
            // (8294400) is not.
            val videoIsWithinConstraints = viewportArea == Integer.MAX_VALUE || resolutionArea != -1 && resolutionArea <= viewportArea

            // Every candidate gets the same language and renderer support; only the index, support
            // flags and the within-constraints flag vary.
            val videoTrackCandidate = TrackCandidate(
                rendererIndex,
                group,
                i,
                constraints,
                tracks[i],
                language,
                rendererSupport,
                videoIsWithinConstraints
            )

            tracksBuilder.add(videoTrackCandidate)
        }

        return tracksBuilder.build()
    }

    /**
     * Passes the four slots and the loaded form, in that order, to a_2.e.
     */
    override fun onConsentFormLoadSuccess(consentForm: ConsentForm) {
        a_2.e(
            primary as a_2,
            secondary as a_2.a_3,
            tertiary as FormError,
            quaternary as g0_2,
            consentForm
        )
    }

    /**
     * Passes the four slots, then the parameters and the event, to com.applovin.impl.k_2.c.
     */
    override fun a(parameters: d2_2, event: j2_2) {
        com.applovin.impl.k_2.c(
            primary as com.applovin.impl.k_2,
            secondary as k_2,
            tertiary as m_2,
            quaternary as com.applovin.impl.n_2,
            parameters,
            event
        )
    }

    /**
     * Passes the four slots and the ad, in that order, to AppLovinAdServiceImpl.a.
     */
    override fun a(ad: com.applovin.impl.sdk.ad.b_2) {
        AppLovinAdServiceImpl.a(
            primary as AppLovinAdServiceImpl,
            secondary as AppLovinAdLoadListener,
            tertiary as JSONObject,
            quaternary as com.applovin.impl.t_2,
            ad
        )
    }

    /**
     * Passes the four slots, then the ad and the message, to com.applovin.impl.sdk.d_2.a.
     */
    override fun a(ad: com.applovin.impl.sdk.ad.b_2, message: String) {
        com.applovin.impl.sdk.d_2.a(
            primary as com.applovin.impl.sdk.d_2,
            secondary as com.applovin.impl.sdk.d_2.a_2,
            tertiary as c_2.a_2,
            quaternary as com.applovin.impl.t_2,
            ad,
            message
        )
    }

    /**
     * Calls a on the primary slot with the other three slots and the request id.
     */
    override fun a(requestId: String) {
        (primary as e1_2).a(
            secondary as com.my.target.b_2,
            tertiary as Context,
            quaternary as String,
            requestId
        )
    }

    /**
     * Logs start and finish on the slot logger, while the per-file work logs through the
     * processor's own logger b.
     */
    override fun d() {
        val logger = primary as ILogger
        val path = secondary as String
        val directoryProcessor = tertiary as t_2
        val directory = quaternary as File

        logger.q(
            n4_2.DEBUG,
            "Started processing cached files from %s", path
        )
        // The set of file paths already handled; paths in it are skipped, and it is handed to each
        // hint built below.
        val currentlyProcessedFiles = directoryProcessor.d
        val logger1 = directoryProcessor.b
        try {
            logger1.q(n4_2.DEBUG, "Processing dir. %s", directory.absolutePath)
            // A missing path, a non-directory or a null listing each log once and end the run with
            // nothing sent.
            if (!directory.exists()) {
                logger1.q(
                    n4_2.WARNING,
                    "Directory '%s' doesn't exist. No cached events to send.",
                    directory.absolutePath
                )
            } else if (!directory.isDirectory) {
                logger1.q(
                    n4_2.ERROR,
                    "Cache dir %s is not a directory.",
                    directory.absolutePath
                )
            } else {
                // The unfiltered listing drives the loop; the filtered listing at the next step is
                // only counted for the log message.
                val files = directory.listFiles()
                if (files == null) {
                    logger1.q(n4_2.ERROR, "Cache dir %s is null.", directory.absolutePath)
                } else {
                    val topFiles = directory.listFiles(CachedFileFilter(directoryProcessor, 1))
                    logger1.q(
                        n4_2.DEBUG,
                        "Processing %d items from cache dir %s",
                        topFiles?.size ?: 0,
                        directory.absolutePath
                    )
                    // Non-file entries are logged and skipped, and the loop keeps going.
                    for (file in files) {
                        if (!file.isFile) {
                            logger1.q(
                                n4_2.DEBUG,
                                "File %s is not a File.",
                                file.absolutePath
                            )
                        } else {
                            val filePath = file.absolutePath
                            // A path already in the set is logged and left out, so the same file
                            // is not sent twice while it is still in the set.
                            if (currentlyProcessedFiles.contains(filePath)) {
                                logger1.q(
                                    n4_2.DEBUG,
                                    "File '%s' has already been processed so it will not be processed again.",
                                    filePath
                                )
                            } else {
                                val transport =
                                    directoryProcessor.a.v()
                                // When the transport reports rate limiting for all categories, the
                                // break ends the whole loop and the remaining files wait for a
                                // later run.
                                if (transport != null && transport.b(l_2.All)) {
                                    logger1.q(n4_2.INFO, "DirectoryProcessor, rate limiting active.")
                                    break
                                }
                                logger1.q(
                                    n4_2.DEBUG,
                                    "Processing file: %s",
                                    filePath
                                )
                                // Each file gets a fresh hint built from the processor's c, its
                                // logger, the path and the shared set.
                                val hint = io.sentry.s_2(
                                    directoryProcessor.c,
                                    directoryProcessor.b,
                                    filePath,
                                    currentlyProcessedFiles
                                )
                                // The hint is wrapped by f1_2.v before being passed to b together
                                // with the file.
                                directoryProcessor.b(
                                    file,
                                    f1_2.v(hint)
                                )
                                // Waits 100 ms between files that were handed on, so a large cache
                                // is sent at no more than about ten files a second.
                                Thread.sleep(100L)
                            }
                        }
                    }
                }
            }
        } catch (throwable: Throwable) {
            // Any throwable in the loop stops the rest of the directory and is logged with the
            // directory path, and the finish message is still written afterwards.
            logger1.j(
                n4_2.ERROR,
                throwable,
                "Failed processing '%s'",
                directory.absolutePath
            )
        }
        logger.q(n4_2.DEBUG, "Finished processing cached files from %s", path)
    }

    /**
     * The context comes from the call argument, not from the slots, and nothing happens unless the
     * init response carries a v2 analytics config.
     */
    override fun execute(param: Any?) {
        val appKey = secondary as String
        val initResponse = tertiary as InitResponse
        val sdkKey = quaternary as String
        val context = param as Context

        try {
            // Monitors, readers, bpk and private extras are read once and shared by both
            // configurations below.
            if (initResponse.hasSdkAnalyticConfigV2()) {
                val configV2 = initResponse.getSdkAnalyticConfigV2()
                val monitors = t0_2.a(configV2.getMonitorsList())
                val readers = t0_2.b(configV2.getReadersList())
                val extras = initResponse.getExtras().getPrivate()
                val bpk = configV2.getBpk().getValue()
                BidMachineAnalytics.configure(
                    context, AnalyticsConfig(sdkKey, monitors, readers, bpk, extras)
                )
                // A second configuration with the same settings is added only when the app key
                // differs from the SDK key, so equal keys give one configure call.
                if (appKey != sdkKey) BidMachineAnalytics.configure(
                    context, AnalyticsConfig(appKey, monitors, readers, bpk, extras)
                )
            }
        } catch (throwable: Throwable) {
            // Analytics setup failures are ignored.
        }
    }
}
