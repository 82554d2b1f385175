package app.vpn2

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The compiled suspend lambdas of InitCoroutine.kt in one class (arity 2: the coroutine scope and
 * the continuation); kind picks the body, which is the file's top-level function of that place
 * (3: the ads-off flag, 7: the start-up wipe).
 */
class InitCoroutine(arity: Int, completion: Continuation<*>?, val kind: Int) : Function2<Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val body: suspend CoroutineScope.() -> Any? = when (kind) {
            0 -> { { showAppStartMessage() } }
            1 -> { { logConnectionSessionUpdate() } }
            2 -> { { readCacheUrl() } }
            3 -> { { readDefaultDataFlow() } }
            4 -> { { probeDns() } }
            5 -> { { saveFalseFlag() } }
            6 -> { { fetchGeoIpValue() } }
            7 -> { { clearPreferences() } }
            9 -> { { readPendingDataFlow() } }
            10 -> { { fetchGlobalSettings() } }
            // Kind 8, moreThanZero, takes an Int instead of the scope, and no caller starts it.
            else -> error("Kind $kind of InitCoroutine has no scope body")
        }
        return (body as Function2<Any?, Any?, Any?>).invoke(p1, p2)
    }
}
