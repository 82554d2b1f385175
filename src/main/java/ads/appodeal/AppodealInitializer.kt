/*
 * Turns Appodeal's callback-based initialize into a suspending call that returns an InitResult.
 * The coroutine resumes through AppodealInitCallback, which holds the continuation, or with the
 * exception if initialize throws synchronously.
 */
package ads.appodeal

import adloading.InitResult
import android.content.Context
import com.appodeal.ads.Appodeal
import com.vv.ads.appodeal.provider.AppodealAdsProvider
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resumeWithException

/**
 * Handles Appodeal initialization.
 * Suspends until SDK-initialized callback.
 */
internal object AppodealInitializer {
    suspend fun initializeAppodeal(context: Context, enableTestMode: Boolean): InitResult {
        return suspendCancellableCoroutine { continuation ->
            try {
                // Appodeal gets the application context, while the callback receives the original
                // context.
                val appContext = context.applicationContext
                Appodeal.initialize(
                    appContext,
                    "YOUR_APPODEAL_APP_KEY",
                    195, // ad types bitmask
                    AppodealInitCallback(context, continuation, enableTestMode)
                )
            } catch (e: Exception) {
                AppodealAdsProvider.logger.error("Error occurred while initializing AdProvider", e)
                continuation.resumeWithException(e)
            }
        }
    }
}
