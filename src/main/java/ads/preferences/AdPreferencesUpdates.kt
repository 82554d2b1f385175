package ads.preferences

import androidx.datastore.core.DataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

private val updateScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

/** Applies the transform in the background; the caller does not wait for the write. */
fun DataStore<AdPreferences>.updateAsync(transform: suspend (AdPreferences) -> AdPreferences) {
    updateScope.launch { updateData(transform) }
}
