package app.vpn2

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The compiled suspend lambdas of InitCoroutine.kt in one class (arity 2: the coroutine scope and
 * the continuation); kind picks the body, which is the file's top-level function of that place
 * (7: the start-up wipe, clearPreferences). Kinds whose functions are not in the build yet have
 * no body here.
 */
class InitCoroutine(arity: Int, completion: Continuation<*>?, val kind: Int) : Function2<Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val body: suspend CoroutineScope.() -> Any? = when (kind) {
            7 -> { { clearPreferences() } }
            else -> error("Kind $kind of InitCoroutine is not in the build")
        }
        return (body as Function2<Any?, Any?, Any?>).invoke(p1, p2)
    }
}
