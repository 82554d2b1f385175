// kotlinx.coroutines' main dispatcher (MainDispatcherLoader.dispatcher) under the renamed name that
// app/dispatch/DispatcherProvider reads.
package app.coroutines.main

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

object MainDispatcherHolder {
    @JvmField
    val dispatcher: MainCoroutineDispatcher = Dispatchers.Main
}
