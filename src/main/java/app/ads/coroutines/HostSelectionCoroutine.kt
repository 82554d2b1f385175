/*
 * Repeatedly fetches host results from the Main and then the Final dispatcher and writes the
 * chosen and matched hosts into the caller's refs. The loop repeats only while no check has set
 * shouldRetry, and returns as soon as one does.
 */
package app.ads.coroutines

import hostcheck.CheckDispatcher
import hostcheck.CheckScope
import hostcheck.HostChecks
import hostcheck.HostEntry
import kotlin.jvm.internal.Ref

internal suspend inline fun CheckScope.hostSelectionCoroutine(fallbackUsed: Ref.BooleanRef, selectedHost: Ref.ObjectRef<HostEntry?>, matchedHost: Ref.ObjectRef<HostEntry?>) {
    var shouldRetry = false
    while (true) {
        val result1 = withDispatcher(CheckDispatcher.Main)
        if (result1.hosts.all { HostChecks.isReachable(it) }) shouldRetry = true
        if (result1.hosts.any { it.isBlocked() || HostChecks.needsProbe(it, config.timeout, currentTime()) }) shouldRetry = true
        if (result1.status == 2) {
            fallbackUsed.element = true
            shouldRetry = true
        }
        val result2 = withDispatcher(CheckDispatcher.Final)
        if (result2.hosts.any { it.isBlocked() }) shouldRetry = true
        // selectedHost must already hold an entry here. On a match, the preferred entry replaces
        // it and also becomes matchedHost; otherwise matchedHost is the result entry with the same
        // host, or null.
        if (HostMatcher.matches(result1, selectedHost.element!!.host)) {
            val preferredHost = result1.hosts.find { it.preferred }
            if (preferredHost == null) shouldRetry = true
            else selectedHost.element = preferredHost.also { matchedHost.element = it }
        } else matchedHost.element = result1.hosts.find { HostChecks.sameHost(it.host, selectedHost.element!!.host) }
        if (shouldRetry) return
    }
}
