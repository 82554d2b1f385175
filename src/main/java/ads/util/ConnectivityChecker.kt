package ads.util

import java.net.Socket

/** The consent step's check that the internet answers before it talks to the backend. */
object ConnectivityChecker {
    /**
     * Whether the primary DNS server takes a connection within two seconds (the probe setting, read
     * on each check, points it at this machine).
     */
    fun isReachable(): Boolean {
        val (host, port) = (System.getProperty(DnsProbe.PROBE_SETTING) ?: DnsProbe.primaryDns).split("/")
        return Socket().ping(host, port.toInt(), 2000).second
    }
}
