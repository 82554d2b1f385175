// Stands in for kotlinx.coroutines' CompletableDeferredImpl under the renamed name
// coroutinetools.CompletionHolder (runBlocking's result holder), over the served CompletableDeferred.
package coroutinetools

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.InternalForInheritanceCoroutinesApi

@OptIn(InternalForInheritanceCoroutinesApi::class, ExperimentalCoroutinesApi::class)
class CompletionHolder private constructor(private val deferred: CompletableDeferred<Any?>) : CompletableDeferred<Any?> by deferred {
    constructor() : this(CompletableDeferred())

    fun isDone(): Boolean = deferred.isCompleted

    fun completedValue(): Any? = deferred.getCompleted()
}
