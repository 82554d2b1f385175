/*
 * Runs Appodeal initialization in a loop and publishes the final InitSuccessResult or LoadFailure
 * to AppodealAdsProvider.initState. A non-success result waits and retries. An exception stops the
 * loop, emits a failure and stops the Appodeal provider service. It is then rethrown unless
 * awaitInitStatus returned true.
 */
package ads.appodeal

import adloading.InitSuccessResult
import adloading.LoadFailure
import android.content.Context
import com.vv.ads.appodeal.provider.AppodealAdsProvider
import kotlinx.coroutines.delay
import org.koin.core.context.GlobalContext
import services.AppodealProviderService
import services.awaitInitStatus
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Initializes Appodeal, retrying up to 10 times with a growing delay (capped at 60 seconds).
 * Publishes the outcome to [AppodealAdsProvider.initState].
 */
internal suspend fun initializeWithRetry(context: Context, enableTestMode: Boolean) {

    AppodealAdsProvider.logger.info {
        "AdProvider init started."
    }

    var retryCount = 0
    // The delay grows by 1.5 each pass and is capped at maxRetryDelay: 10 s, 15 s, 22.5 s, 33.75
    // s, 50.625 s, then 60 s.
    var retryDelay = 10_000L
    val maxRetryDelay = 60_000L
    var error: Exception? = null

    while (retryCount < 10) {
        retryCount++
        try {
            val result = AppodealInitializer.initializeAppodeal(context, enableTestMode)
            if (result is InitSuccessResult) {
                AppodealAdsProvider.initState.emit(result)
                return
            }
        } catch (e: Exception) {
            error = e
            break // Don't retry on unexpected exceptions, fall through to error handling
        }

        val logMsg =
            "Ad Provider initialization scheduled in ${retryDelay.toDuration(DurationUnit.MILLISECONDS)}. Attempt:$retryCount"
        AppodealAdsProvider.logger.info { logMsg }
        // This wait also runs after the tenth non-success attempt, before the loop ends.
        delay(retryDelay)
        retryDelay = minOf((retryDelay * 1.5).toLong(), maxRetryDelay)
    }

    // Every attempt finished without success and without an exception
    if (error == null) {
        "All attempts are exceeded.".let {
            AppodealAdsProvider.initState.emit(LoadFailure(it))
        }
        return
    }

    // Initialization threw an exception
    "AdProvider init error.".let {
        AppodealAdsProvider.initState.emit(LoadFailure(it))
    }

    // The service comes from Koin's global context, so Koin must be started before this path runs.
    val provider = GlobalContext.get().get<AppodealProviderService>()
    val alreadySet = awaitInitStatus(provider, "Appodeal")
    provider.stopService("Appodeal")

    // When awaitInitStatus returns true, the error is neither logged nor rethrown.
    if (alreadySet) return
    AppodealAdsProvider.logger.error("Error occurred while initializing Appodeal AdProvider.", error)
    throw error
}
