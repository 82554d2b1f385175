package app.work

import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher

/** Runs tasks on one thread; done lists the tasks run, in order. */
class SerialWorker {
    @JvmField
    val singleThreadDispatcher: CoroutineDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()

    @JvmField
    val done: MutableList<String> = java.util.Collections.synchronizedList(ArrayList())

    fun run(order: String) {
        done.add(order)
    }
}
