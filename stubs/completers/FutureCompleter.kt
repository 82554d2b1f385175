// Stand-in for concurrent-futures' CallbackToFutureAdapter.Completer under its renamed name: sets
// the future's value.
package completers

import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture

class FutureCompleter<T> {
    val future: ListenableFuture<*>? = SettableFuture.create<T>()

    @Suppress("UNCHECKED_CAST")
    fun set(value: T): Boolean = (future as SettableFuture<T>).set(value)
}
