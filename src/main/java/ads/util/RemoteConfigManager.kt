/*
 * Wraps one lazily obtained FirebaseRemoteConfig. fetchAndActivate2 starts a single
 * fetch-and-activate, and only after that may getRemoteString read string values.
 * registerUpdateListener attaches the shared RemoteConfigUpdateListener for real-time updates,
 * replacing any earlier registration. That listener evicts changed keys from cache once the new
 * values are active. Errors are logged through the shared logger, not rethrown.
 */
package ads.util

import deps.DependencyProvider as KoinComponent
import com.google.firebase.remoteconfig.ConfigUpdateListenerRegistration
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.logging.Logger2 as Logger
import app.logging.LogLevel as Severity
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

object RemoteConfigManager : KoinComponent {
    val logger = Logger(Logger.config, "FBRemoteConfig")
    //region States
    val fetchStarted = AtomicBoolean(false)
    /**
     * Shared with RemoteConfigUpdateListener, which removes a key's entry once that key's update
     * has been activated. The concurrent map allows access from any thread.
     */
    val cache = ConcurrentHashMap<String, Any>()
    //endregion

    val lazyRemoteConfig: Lazy<FirebaseRemoteConfig> = lazy { FirebaseRemoteConfig.getInstance() }
    var configUpdateRegistration: ConfigUpdateListenerRegistration? = null
    val updateListener = RemoteConfigUpdateListener()
    // Set by the consent flow to clear the consent preferences (a bound function reference).
    var sessionHandle: (() -> Any?)? = null

    fun fetchAndActivate2() {
        // compareAndSet lets only the first caller start the fetch. The flag is never reset, so a
        // failed fetch is logged and not retried by later calls.
        if (fetchStarted.compareAndSet(false, true)) {
            try {
                getRemoteConfig()
                    .fetchAndActivate()
                    .addOnCompleteListener { }
                    .addOnFailureListener { e ->
                        val tag = logger.tag
                        val severity = Severity.Error
                        if (logger.config.minSeverity.compareTo(severity) <= 0) {
                            logger.log(severity, tag, "Error occurred while fetch-activate firebase remote config", e)
                        }
                    }
            } catch (e2: Exception) {
                val tag = logger.tag
                val severity = Severity.Error
                if (logger.config.minSeverity.compareTo(severity) <= 0) {
                    logger.log(severity, tag, "Error occurred while fetch-activate firebase remote config", e2)
                }
            }
        }
    }

    fun getRemoteConfig(): FirebaseRemoteConfig {
        return lazyRemoteConfig.value
    }

    fun getRemoteString(s: String): String? {
        // Reads are refused until a fetch has been started, even though its values may not be
        // active yet.
        if (fetchStarted.get()) {
            val string: String = getRemoteConfig().getString(s)
            // Remote Config returns an empty string for an unknown key, so empty becomes null. A
            // value set to empty remotely therefore looks the same as a missing key.
            return if (string == "") null else string
        } else {
            throw IllegalStateException("FirebaseRemoteConfig.fetchAndActivate() should be called first.")
        }
    }

    fun registerUpdateListener() {
        // Removing the old registration first keeps repeated calls from stacking listeners. The
        // lock stops two callers from both adding one.
        synchronized(this) {
            val configUpdateListenerRegistration = configUpdateRegistration
            configUpdateListenerRegistration?.remove()
            configUpdateRegistration = null
            configUpdateRegistration = getRemoteConfig().addOnConfigUpdateListener(updateListener)
        }
    }
}
