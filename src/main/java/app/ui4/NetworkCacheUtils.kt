package app.ui4

import android.net.Network
import android.net.NetworkCapabilities
import app.network2.NetState
import app.network2.NetType
import java.util.concurrent.ConcurrentHashMap

// The network-cache helpers of MiscUtilsKt.kt, kept apart so that they build without the rest of
// that file.

/**
 * Matches on the value's netType, not the key. The first hit in the map's iteration order wins;
 * that order is not fixed.
 */
fun ConcurrentHashMap<Network, NetState>.findEntryByKey(netType: NetType?): NetState? {
    // Locking the map itself excludes only other code that also synchronizes on it, as
    // getCacheForNetwork does.
    synchronized(this) {
        for (entry in entries) {
            val value: NetState = entry.value
            if (value.netType == netType) {
                return value
            }
        }
        return null
    }
}

fun NetworkCapabilities.hasAllTransports(vararg transportTypes: Int): Boolean {
    // An empty transport list returns false rather than true.
    return if (transportTypes.isNotEmpty()) {
        var hasAll = true
        for (type in transportTypes) {
            if (!hasTransport(type)) {
                hasAll = false
                break
            }
        }
        hasAll
    } else false
}

fun NetworkCapabilities.hasRequiredCapabilities(): Boolean {
    val requiredCapabilities = intArrayOf(12, 16)
    // Both capabilities must be present; the check stops at the first missing one.
    for (cap in requiredCapabilities) {
        if (!hasCapability(cap)) {
            return false
        }
    }
    return true
}

fun ConcurrentHashMap<Network, NetState>.getCacheForNetwork(network: Network): NetState? {
    synchronized(this) {
        return this[network]
    }
}
