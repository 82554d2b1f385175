package app.net

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/** The failed requests, as RetryInterceptor maps them, for whoever shows them. */
object NetworkErrorBus {
    private val events = MutableSharedFlow<Exception>(extraBufferCapacity = 16)
    val errors: SharedFlow<Exception> = events.asSharedFlow()

    suspend fun emit(e: Exception) = events.emit(e)
}
