/*
 * Supplies a coroutine dispatcher on demand. Kind 0 yields the IO dispatcher and any other kind
 * the default dispatcher, both taken from DispatcherProvider's shared companion instances.
 */
package app.dispatch

import kotlinx.coroutines.CoroutineDispatcher
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.Dispatchers

class DispatcherGetter(val holder: Dispatchers, val kind: Int) : Lambda<Any>(0), Function0<Any> {

    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                DispatcherProvider.ioDispatcher.invoke() as CoroutineDispatcher
            }
            else -> {
                DispatcherProvider.defaultDispatcher.invoke() as CoroutineDispatcher
            }
        }
    }
}
