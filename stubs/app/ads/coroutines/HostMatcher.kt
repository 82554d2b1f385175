// Compose UI's test of whether a pointer left an event, under the renamed name that
// HostSelectionCoroutine names: the event holds no change of the pointer.
package app.ads.coroutines

import hostcheck.CheckScope

object HostMatcher {
    @JvmStatic
    fun matches(result: CheckScope.Result, host: Long): Boolean = result.hosts.none { it.host == host }
}
