package hosts

import java.util.concurrent.ConcurrentHashMap

/** The known hosts, by their decoded key. */
object HostRegistry {
    @JvmField
    val hosts: MutableMap<String, String> = ConcurrentHashMap()
}
