/*
 * Resets the CONSENT_ERROR_SEND preference for ConsentManager2.startInitialization, which launches
 * this task with variant 0. The preference is read first, so a write happens only when the stored
 * value differs from false.
 */
package app.screens

import androidx.datastore.preferences.core.edit
import app.data.DataHelpers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Clears the [ConsentManager2.CONSENT_ERROR_SEND] flag when it is set.
 * Variants 0 and 1 run the clearing variant on the IO dispatcher.
 */
class ConsentBackgroundTask(
    private val manager: ConsentManager2,
    private val variant: Int,
) {
    suspend fun run(scope: CoroutineScope) {
        when (variant) {
            0 -> {
                // The nested instance uses variant 2, which falls to the else branch, so the
                // delegation goes exactly one level deep.
                withContext(Dispatchers.IO) { ConsentBackgroundTask(manager, 2).run(this) }
            }
            1 -> {
                withContext(Dispatchers.IO) { ConsentBackgroundTask(manager, 2).run(this) }
            }
            else -> {
                val dataStore = manager.dataStore
                // A missing key reads as the default false, so both a missing and a false value
                // return here; only a stored true leads to the edit.
                if (!DataHelpers.readValue(dataStore, ConsentManager2.CONSENT_ERROR_SEND, false)) return
                dataStore.edit { it[ConsentManager2.CONSENT_ERROR_SEND] = false }
            }
        }
    }
}
