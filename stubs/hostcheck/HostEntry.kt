// Compose UI's PointerInputChange under the renamed name hostcheck.HostEntry: its pointer id (host),
// whether it is the primary pointer (preferred), lifted (reachable) or consumed (isBlocked), and
// when it was last seen.
package hostcheck

class HostEntry(
    @JvmField val host: Long,
    @JvmField val preferred: Boolean,
    @JvmField val reachable: Boolean,
    private val consumed: Boolean,
    @JvmField val lastSeen: Long,
) {
    fun isBlocked(): Boolean = consumed
}
