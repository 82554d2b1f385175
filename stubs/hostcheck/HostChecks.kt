// Compose UI's pointer change tests under the renamed name hostcheck.HostChecks: lifted, stale
// (not seen within the timeout), and the same pointer.
package hostcheck

object HostChecks {
    @JvmStatic
    fun isReachable(entry: HostEntry): Boolean = entry.reachable

    @JvmStatic
    fun needsProbe(entry: HostEntry, timeout: Long, now: Long): Boolean = now - entry.lastSeen > timeout

    @JvmStatic
    fun sameHost(host: Long, other: Long): Boolean = host == other
}
