package storage

import java.util.concurrent.ConcurrentHashMap

/** Values that the app keeps for a while: the tunnel opening marks a security error for three days. */
object AppStorage {
    const val securityErrorKey = "vpn_security_error"

    val cache = Cache()

    class Cache {
        private val entries = ConcurrentHashMap<String, Pair<String, Long>>()

        /** Keeps [value] under [key] for [ttlMillis]; [replace] false keeps a live earlier value. */
        fun put(key: String, value: String, ttlMillis: Long, replace: Boolean) {
            if (!replace && get(key) != null) return
            entries[key] = value to System.currentTimeMillis() + ttlMillis
        }

        fun get(key: String): String? = entries[key]?.takeIf { it.second > System.currentTimeMillis() }?.first
    }
}
