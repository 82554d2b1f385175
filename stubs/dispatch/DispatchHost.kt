// Stand-in for kotlinx.coroutines' dispatcher holder under its renamed name.
package dispatch

import kotlinx.coroutines.CoroutineDispatcher

interface DispatchHost {
    val dispatcher: CoroutineDispatcher
}
