package futures

import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi

/**
 * Stands in for androidx.concurrent's `asListenableFuture` (its renamed holder): a Guava future
 * that completes with the deferred value or its failure.
 */
object ScopeBase {
    @OptIn(ExperimentalCoroutinesApi::class)
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> toListenableFuture(deferred: Deferred<*>): ListenableFuture<T> {
        val future = SettableFuture.create<T>()
        deferred.invokeOnCompletion { failure ->
            if (failure != null) future.setException(failure) else future.set(deferred.getCompleted() as T)
        }
        return future
    }
}
