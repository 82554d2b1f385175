/*
 * Checks whether text is an IPv4 or IPv6 address and probes two DNS endpoints held as
 * "address/port" strings. On API 29 and above the address checks first need the platform's
 * numeric-address test and then a separator count. Each probe splits its endpoint, parses the port
 * and runs the socket ping on the IO dispatcher, returning the boolean second part of its result.
 */
package ads.util

import android.net.InetAddresses
import android.os.Build
import android.text.TextUtils
import app.logging.Logger2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.Socket

object DnsProbe {

    /** The setting that points both probes at this machine ("host/port"); runs and tests set it. */
    const val PROBE_SETTING = "vpt.dns.probe"

    private val dnsServiceLazy =  lazy { Logger2.shared }
    val dnsService get() = dnsServiceLazy.value
    fun isIpv4(value: String): Boolean {
        if (Build.VERSION.SDK_INT >= 29) {
            if (!InetAddresses.isNumericAddress(value)) {
                return false
            }
            // The numeric test also accepts IPv6 forms, so exactly three dots are required as
            // well.
            val dotCount = value.count { it == '.' }
            if (dotCount != 3) {
                return false
            }
        } else {
            val dotCount = value.count { it == '.' }
            if (dotCount != 3) {
                return false
            }
            // Without InetAddresses every dot-separated part has to be a number from 0 to 255
            return value.split(".").all { TextUtils.isDigitsOnly(it) && (it.toIntOrNull() ?: 256) <= 255 }
        }
        return true
    }

    fun isIpv6(value: String): Boolean {
        if (Build.VERSION.SDK_INT >= 29) {
            if (!InetAddresses.isNumericAddress(value)) {
                return false
            }
            val colonCount = value.count { it == ':' }
            if (colonCount < 2 || value.contains(".")) {
                return false
            }
        } else {
            // Below API 29 only the characters are counted, with no numeric check.
            val colonCount = value.count { it == ':' }
            if (colonCount < 2 || value.contains(".")) {
                return false
            }
        }
        return true
    }

    /**
     * Volatile so an endpoint written on one thread is seen by probes running on IO threads.
     */
    @Volatile
    var primaryDns = System.getProperty(PROBE_SETTING) ?: "9.9.9.9/53"

    @Volatile
    var fallbackDns = System.getProperty(PROBE_SETTING) ?: "208.67.222.222/53"


    suspend fun probePrimaryDns(socket: Socket): Boolean {
        // An endpoint without "/" throws on dnsPort[1], and a non-numeric port throws from toInt.
        val dnsPort = primaryDns.split("/")
        val address = dnsPort[0]
        val port = dnsPort[1].toInt()
        // Fixed 2000 ms timeout, whereas the fallback probe takes its timeout from the caller.
        return withContext(Dispatchers.IO) { socket.ping(address, port, 2000) }.second
    }

    suspend fun probeDnsWithTimeout(socket: Socket, timeoutMs: Int): Boolean {
        val dnsPort = fallbackDns.split("/")
        val address = dnsPort[0]
        val port = dnsPort[1].toInt()
        return withContext(Dispatchers.IO) { socket.ping(address, port, timeoutMs) }.second
    }

}
