// Compose UI's AwaitPointerEventScope under the renamed name hostcheck.CheckScope: withDispatcher
// waits for the next event (its changes and type) in a pass; its config's timeout and the current
// time tell whether a change has gone stale.
package hostcheck

interface CheckScope {
    val config: Config

    suspend fun withDispatcher(pass: CheckDispatcher): Result

    fun currentTime(): Long

    class Config(@JvmField val timeout: Long)

    class Result(@JvmField val hosts: List<HostEntry>, @JvmField val status: Int)
}
