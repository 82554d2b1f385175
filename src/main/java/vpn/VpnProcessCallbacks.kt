package vpn

/** What a tunnel client reports to the service while it runs (the service's tunnel events). */
interface VpnProcessCallbacks {
    /** Keeps the socket of this descriptor out of the tunnel. */
    fun protect(fd: Int): Boolean

    suspend fun onTrafficUpdate(bytesIn: Long, bytesOut: Long)

    fun onFatalError(argument: String)
}
