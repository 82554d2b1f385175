// kotlinx.coroutines' GlobalScope under the renamed name coroutinetools.BackgroundScope.
package coroutinetools

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope

object BackgroundScope {
    @OptIn(DelicateCoroutinesApi::class)
    @JvmField
    val instance: CoroutineScope = GlobalScope
}
