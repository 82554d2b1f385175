/*
 * Turns the Google Mobile Ads initialization callback into a coroutine result. When initialization
 * completes, it walks every adapter in the status map and builds one summary line per adapter. It
 * resumes the continuation with READY if at least one adapter reports READY, and with NOT_READY
 * otherwise, then logs the summary. The continuation is resumed exactly once per callback, so each
 * MobileAds.initialize call needs its own listener.
 */
package app.ads.init

import app.logging.LogLevel
import com.google.android.gms.ads.initialization.AdapterStatus
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.vv.ads.admob.provider.AdMobAdsProvider
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class AdInitListener(
    private val continuation: CancellableContinuation<AdapterStatus.State>
) :
    OnInitializationCompleteListener {
    override fun onInitializationComplete(initializationStatus: InitializationStatus) {
        val statusMap =
            initializationStatus.adapterStatusMap
        var initSuccess = false
        var resultMessage = ""
        for (adapterName in statusMap.keys) {
            val value = statusMap[adapterName]!!
            val status = value.initializationState
            // Initialization counts as successful once any adapter reports READY
            if (!initSuccess) {
                initSuccess = status === AdapterStatus.State.READY
            }

            // Each adapter adds one line, and substringBefore keeps only the name up to the first
            // dot: "a.b.C" becomes "a", and a name with no dot is kept whole.
            resultMessage += "\n\tadapter name: " + adapterName.substringBefore(
                "."
            ) + ", state: " + status +
                    ", Description: " + value.description +
                    ", Latency: " + value.latency
        }

        if (initSuccess) {
            // The continuation is resumed before logging, so the suspended caller gets its state
            // regardless of log severity.
            continuation.resume(AdapterStatus.State.READY)
            val logger = AdMobAdsProvider.logger
            val message = "AdMob lib has been initialized with adapters: $resultMessage"
            // The message is written only when the logger's minimum severity is Info or lower.
            if (logger.config.minSeverity <= LogLevel.Info) {
                logger.log(LogLevel.Info, logger.tag, message, null)
            }

        } else {
            continuation.resume(AdapterStatus.State.NOT_READY)
            val logger = AdMobAdsProvider.logger
            val message = "AdMob lib has not been initialized with adapters: $resultMessage"
            if (logger.config.minSeverity <= LogLevel.Info) {
                logger.log(LogLevel.Info, logger.tag, message, null)
            }
        }
    }
}
