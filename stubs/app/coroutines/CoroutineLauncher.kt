// Stands in for kotlinx.coroutines' builders (BuildersKt) under the renamed name
// app.coroutines.CoroutineLauncher. The one-block launch is runBlocking with its default context:
// it runs the suspend block to its end on the calling thread. fromExecutor is asCoroutineDispatcher
// (ExecutorsKt.from), createScope CoroutineScope(context); launchTask and launchDefault are launch in
// its compiled default form, blockOn runBlocking on a context, cancel the context's cancel.
package app.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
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

    /** launch in its compiled default form, under the names that the merged tasks call it by. */
    @JvmStatic
    fun launchTask(scope: CoroutineScope, context: kotlin.coroutines.CoroutineContext?, start: kotlinx.coroutines.CoroutineStart?,
                   block: Any, mask: Int): kotlinx.coroutines.Job = launch(scope, context, start, block as Function2<*, *, *>, mask)

    @JvmStatic
    fun launchDefault(scope: CoroutineScope, context: kotlin.coroutines.CoroutineContext?, start: kotlinx.coroutines.CoroutineStart?,
                      block: Any, mask: Int): kotlinx.coroutines.Job = launch(scope, context, start, block as Function2<*, *, *>, mask)

    /** launch with all its arguments given. */
    @JvmStatic
    fun launch(scope: CoroutineScope, context: kotlin.coroutines.CoroutineContext, start: kotlinx.coroutines.CoroutineStart, block: Any): kotlinx.coroutines.Job =
        launch(scope, context, start, block as Function2<*, *, *>, 0)

    /** runBlocking on the given context. */
    @JvmStatic
    fun <T> blockOn(context: kotlin.coroutines.CoroutineContext, block: suspend CoroutineScope.() -> T): T =
        runBlocking(context, block)

    /** Job.cancel of the context's job. */
    @JvmStatic
    fun cancel(context: kotlin.coroutines.CoroutineContext, cause: java.util.concurrent.CancellationException?) =
        context.cancel(cause)

    /** A debug line about the target. */
    @JvmStatic
    fun debugLog(target: Any?, message: String) {
        android.util.Log.d(target?.javaClass?.simpleName ?: "Coroutines", message)
    }

    @JvmStatic
    fun createScope(context: kotlin.coroutines.CoroutineContext): CoroutineScope = kotlinx.coroutines.CoroutineScope(context)

    @JvmStatic
    fun fromExecutor(executor: Executor): CoroutineDispatcher = executor.asCoroutineDispatcher()
}
