// Stands in for kotlinx.coroutines' builders (BuildersKt) under the renamed name
// app.coroutines.CoroutineLauncher. The one-block launch is runBlocking with its default context:
// it runs the suspend block to its end on the calling thread. fromExecutor is asCoroutineDispatcher
// (ExecutorsKt.from), createScope CoroutineScope(context).
package app.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.launch
import java.util.concurrent.Executor

object CoroutineLauncher {
    /** BuildersKt.launch with its default-argument mask (flags): a null context or start is the default. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun launch(scope: CoroutineScope, context: kotlin.coroutines.CoroutineContext?, start: kotlinx.coroutines.CoroutineStart?, block: Any?, flags: Int): kotlinx.coroutines.Job =
        scope.launch(context ?: kotlin.coroutines.EmptyCoroutineContext, start ?: kotlinx.coroutines.CoroutineStart.DEFAULT, block as suspend CoroutineScope.() -> Unit)

    /** CoroutineScope(context) under its renamed name. */
    @JvmStatic
    fun scopeOf(context: kotlin.coroutines.CoroutineContext): CoroutineScope = kotlinx.coroutines.CoroutineScope(context)

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun launch(block: Function2<*, *, *>): Any? = runBlocking(block = block as suspend CoroutineScope.() -> Any?)

    /** launch in its compiled default form (scope, context, start, block, defaults mask). */
    @JvmStatic
    fun launch(scope: CoroutineScope, context: kotlin.coroutines.CoroutineContext?, start: kotlinx.coroutines.CoroutineStart?,
               block: Function2<*, *, *>, mask: Int): kotlinx.coroutines.Job = `is`.b0_2.E(scope, context, start, block, mask)

    @JvmStatic
    fun createScope(context: kotlin.coroutines.CoroutineContext): CoroutineScope = kotlinx.coroutines.CoroutineScope(context)

    @JvmStatic
    fun fromExecutor(executor: Executor): CoroutineDispatcher = executor.asCoroutineDispatcher()
}
