// kotlinx.coroutines' internal CancelHandler (a cancellation callback of a continuation) under the
// renamed package that app/coroutines/CompletedContinuation names.
package app.coroutines

abstract class CancelHandler {
    abstract fun invoke(cause: Throwable?)
}
