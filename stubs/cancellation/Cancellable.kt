// A cancellable piece of work under the renamed name cancellation.Cancellable.
package cancellation

fun interface Cancellable {
    fun cancel()
}
