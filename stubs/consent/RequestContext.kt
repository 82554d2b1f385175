// Stands in for the Appodeal consent SDK's renamed consent manager state (consent.RequestContext):
// the consent state that it publishes.
package consent

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class RequestContext {
    @JvmField
    val consentState: MutableState<Any?> = mutableStateOf(null)
}
