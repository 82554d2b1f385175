// kotlinx.coroutines' IO dispatcher (DefaultIoScheduler) under the renamed name that
// app/dispatch/DispatcherProvider reads.
package app.coroutines.scheduler

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object IoScheduler {
    @JvmField
    val instance: CoroutineDispatcher = Dispatchers.IO
}
