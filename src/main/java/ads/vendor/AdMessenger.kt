/*
 * Shows a short toast after ensuring the ad service is initialized, but only while an activity is
 * tracked as current; the toast is posted from a process-wide coroutine scope on the main
 * dispatcher.
 */
package ads.vendor

import android.content.Context
import android.widget.Toast
import ads.service.AdsService
import ads.tracking.ActivityTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

object AdMessenger {
    val appScope = CoroutineScope(SupervisorJob())

    @JvmStatic
    fun showMessage(context: Context, text: String) {
        AdsService.ensureInitialized()

        // Only show the message while an activity is available
        if (ActivityTracker.current.get() != null) {
            // Main.immediate runs the toast inline when already on the main thread and dispatches
            // to it otherwise.
            appScope.launch(Dispatchers.Main.immediate) {
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
