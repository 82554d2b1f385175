// kotlinx.coroutines' Dispatchers.Default under the renamed name that app/dispatch/DispatcherProvider reads.
package app.coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object AppDispatchers {
    @JvmField
    val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
}
