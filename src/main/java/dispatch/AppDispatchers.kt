package dispatch

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** Dispatchers that the app's own start-up work runs on. */
object AppDispatchers {
    /** Blocking work, such as reading the preference stores, that must stay off the main thread. */
    val background: CoroutineDispatcher = Dispatchers.IO
}
