/*
 * Maps a kind number to a coroutine dispatcher each time it is invoked: 0 gives the immediate main
 * dispatcher, 1 the IO scheduler instance, 2 the app default dispatcher and any other value the
 * plain main dispatcher.
 */
package app.dispatch

import app.coroutines.AppDispatchers
import app.coroutines.main.MainDispatcherHolder
import app.coroutines.scheduler.IoScheduler
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.Dispatchers

class DispatcherProvider(arity: Int, val kind: Int) : Lambda<Any>(arity), Function0<Any> {

    override fun invoke(): Any {
        return when (kind) {
            0 -> MainDispatcherHolder.dispatcher.immediate
            1 -> IoScheduler.instance
            2 -> AppDispatchers.defaultDispatcher
            else -> MainDispatcherHolder.dispatcher
        }
    }

    /**
     * Keeps only kind and uses arity 0; the Dispatchers argument is not stored.
     */
    constructor(dispatcher: Dispatchers, kind: Int) : this(0, kind)

    companion object {
        // Kind 2 resolves to the default dispatcher.
        val defaultDispatcher = DispatcherProvider(0, 2)
        // Kind 1 resolves to the IO scheduler.
        val ioDispatcher = DispatcherProvider(0, 1)
    }
}
