/*
 * Holds two suspend helpers for the network layer: a one-shot TCP reachability probe, and the
 * store step for the server version code that HeaderInterceptor reads from device-guid responses.
 */
package app.net

import app.data.DataHelpers
import androidx.datastore.preferences.core.edit

import java.net.InetSocketAddress
import java.net.Socket

import app.datastore.PrefsCache

suspend fun runPortCheck(socket: Socket, host: String, port: Int, timeout: Int): Pair<Boolean, String> {
    return try {
        try {
            socket.keepAlive = false
            socket.connect(InetSocketAddress(host.trim(), port), timeout)
            // On success, returns the resolved IP address rather than the host name.
            Pair(socket.isConnected, socket.inetAddress.hostAddress)
        } finally {
            // The socket is closed in every case, so callers must pass a fresh socket each time.
            socket.close()
        }
    } catch (e: Exception) {
        // Any failure, including bad host or timeout, reports false with the host as given.
        Pair(false, host)
    }
}

suspend fun syncServerVersionCode(value: String) {
    try {
        val versionCode = value.toInt()
        // -1 stands for no stored code; DataStore is written only when the value changes.
        if (DataHelpers.collectSafely(PrefsCache.dataStore.data, PrefsCache.sessionKey, -1) != versionCode) {
            PrefsCache.dataStore.edit { it[PrefsCache.sessionKey] = versionCode }
        }
    } catch (e: NumberFormatException) {
        // The server sent no usable version code: reset the stored state
        PrefsCache.dataStore.edit { it[PrefsCache.sessionKey] = -1 }
        PrefsCache.saveUrl(null)
        PrefsCache.saveListWithExpiry(emptyList())
    }
}
