// Stands in for kotlinx.coroutines' runBlocking with a context (BuildersKt) and the Dispatchers
// object under the renamed names that app/coroutines/DefinitionLambda calls.
package app.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

object BlockingRunner {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun runBlocking(context: CoroutineContext, block: Function2<*, *, *>): Any? =
        kotlinx.coroutines.runBlocking(context, block as suspend CoroutineScope.() -> Any?)
}

object DispatcherSource {
    @JvmField
    val dispatcher: Dispatchers = Dispatchers
}
