// Stands in for an ad SDK's renamed error reporter (errors.CoroutineUtils): reportFailure logs
// the failure that app/ads' PlayCallback hands it.
package errors

import android.util.Log

object CoroutineUtils {
    @JvmStatic
    fun reportFailure(error: Throwable) {
        Log.e("CoroutineUtils", "Failure", error)
    }
}
