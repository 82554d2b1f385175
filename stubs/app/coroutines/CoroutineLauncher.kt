// Stands in for kotlinx.coroutines' builders (BuildersKt) under the renamed name
// app.coroutines.CoroutineLauncher. The one-block launch is runBlocking with its default context:
// it runs the suspend block to its end on the calling thread.
package app.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking

object CoroutineLauncher {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun launch(block: Function2<*, *, *>): Any? = runBlocking(block = block as suspend CoroutineScope.() -> Any?)
}
