// kotlinx.coroutines' Dispatchers.Main under the renamed name app.dispatch.UiDispatcher.
package app.dispatch

import app.coroutines.main.MainDispatcherHolder
import kotlinx.coroutines.MainCoroutineDispatcher

object UiDispatcher {
    @JvmField
    val instance: MainCoroutineDispatcher = MainDispatcherHolder.dispatcher
}
