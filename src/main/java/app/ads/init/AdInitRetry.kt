/*
 * Runs Mobile Ads initialization with retries, then applies debug settings. Each attempt suspends
 * on MobileAds.initialize through a fresh AdInitListener until it reports READY or NOT_READY.
 * While the result is NOT_READY, the function waits a growing delay and tries again. After ten
 * initialize calls it sets AdMobAdsProvider.initState to a LoadFailure and returns. Once READY, it
 * may show a debug message and register test devices, and only then sets initState to
 * InitSuccessResult, so observers see success after the request configuration is applied.
 */
package app.ads.init

import android.content.Context
import com.facebook.ads.AdSettings
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.AdapterStatus
import com.vv.ads.admob.provider.AdMobAdsProvider
import ads.service.AdsService as AdsDebugHolder
import ads.service.AdsService
import ads.vendor.AdMessenger
import adloading.InitSuccessResult
import adloading.LoadFailure
import app.debug.isEnabled
import app.logging.LogLevel
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun initAdsWithRetry(context: Context) {
    // Delay in milliseconds before the next retry; it grows after each wait.
    var previousDuration = 10000L
    var attempt = 1
    val startLogger = AdMobAdsProvider.logger
    if (startLogger.config.minSeverity <= LogLevel.Info) {
        startLogger.log(LogLevel.Info, startLogger.tag, "AdProvider init started.", null)
    }
    var state =
        suspendCancellableCoroutine<AdapterStatus.State> { continuation ->
            MobileAds.initialize(
                context,
                AdInitListener(continuation)
            )
        }
    while (state != AdapterStatus.State.READY) {

        // Converting to a Duration makes the log show a readable value such as 10s instead of a
        // raw millisecond count.
        val nextDurationSeconds = previousDuration.milliseconds
        val logger = AdMobAdsProvider.logger
        val message = "Ad Provider initialization scheduled in $nextDurationSeconds. Attempt:${attempt + 1}"
        if (logger.config.minSeverity <= LogLevel.Info) {
            logger.log(LogLevel.Info, logger.tag, message, null)
        }

        delay(previousDuration)
        // Back off by 1.5x per attempt, capped at one minute
        val newValue = (previousDuration * 1.5).toLong()
        // Worked delays: 10000, 15000, 22500, 33750, 50625, and then 60000 from then on, because
        // 50625 × 1.5 = 75937 is over the cap.
        previousDuration = if (newValue > 60000) 60000 else newValue
        // The comparison uses attempt before the increment, so values 1 through 9 retry and 10
        // ends the loop; with the call before the loop, initialize runs ten times in all.
        if (attempt++ < 10) {
            state =
                suspendCancellableCoroutine<AdapterStatus.State> { continuation ->
                    MobileAds.initialize(
                        context,
                        AdInitListener(continuation)
                    )
                }

        } else {
            // On failure, neither the test-device configuration nor the debug message is applied.
            AdMobAdsProvider.initState.value = LoadFailure("All attempts are exceeded.")
            return
        }
    }

    if (AdsService.isDebugMessagesEnabled()) {
        AdMessenger.showMessage(
            context,
            "AdMob has been initialized."
        )
    }
    if (AdsDebugHolder.debugState.isEnabled()) {
        AdSettings.addTestDevices(listOf("d7824770-9c41-4917-938b-a2e9c7624550"))
    }
    val isDebug = AdsDebugHolder.debugState.isEnabled()

    // The current request configuration is copied into a builder, so only the test device IDs
    // change and other settings are kept.
    val requestConfiguration =
        MobileAds.getRequestConfiguration().toBuilder().apply {

            if (isDebug) {
                // add your device id here
                setTestDeviceIds(
                    listOf("B3EEABB8EE11C2BE770B684D95219ECB", "9EF39BB68CE4DB5A5DE165ADB0D63BAD")
                )
            }
        }
            .build()
    MobileAds.setRequestConfiguration(requestConfiguration)

    // This is set last, so success is published only after the configuration above is in place.
    AdMobAdsProvider.initState.value = InitSuccessResult
}
