/*
 * Receives real-time Remote Config events for RemoteConfigManager. Errors are logged as warnings
 * with their code. Each update is logged, activated, and then used to evict the updated keys from
 * the manager's cache.
 */
package ads.util

import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import app.logging.LogLevel as Severity

class RemoteConfigUpdateListener : ConfigUpdateListener{
    override fun onError(configUpdateError: FirebaseRemoteConfigException) {
        val logger = RemoteConfigManager.logger
        val message = "Config update error with code: " + configUpdateError.code
        val tag = logger.tag
        val severity = Severity.Warn
        if (logger.config.minSeverity.compareTo(severity) <= 0) {
            logger.log(severity, tag, message, configUpdateError)
        }
    }
    override fun onUpdate(configUpdate: ConfigUpdate) {
        val logger = RemoteConfigManager.logger
        val message = "Update event received. Keys: " + configUpdate.updatedKeys
        val tag = logger.tag
        val severity = Severity.Info
        if (logger.config.minSeverity.compareTo(severity) <= 0) {
            logger.log(severity, tag, message, null)
        }
        // Eviction waits for a successful activation, so a cached value is dropped only once the
        // new value is readable. If activation fails, the old entries stay.
        RemoteConfigManager.getRemoteConfig().activate()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    // Drop cached values of the keys that changed.
                    for (key in configUpdate.updatedKeys) {
                        RemoteConfigManager.cache.remove(key)
                    }
                }
            }
    }
}
