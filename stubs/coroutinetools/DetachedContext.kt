// kotlinx.coroutines' NonCancellable under the renamed name coroutinetools.DetachedContext.
package coroutinetools

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.NonCancellable

object DetachedContext {
    @JvmField
    val instance: CoroutineContext = NonCancellable
}
