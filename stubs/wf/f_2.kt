// Stands in for kotlinx.coroutines' GlobalScope under the renamed name wf.f_2.k.
package wf

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope

object f_2 {
    @OptIn(DelicateCoroutinesApi::class)
    @JvmField
    val k: CoroutineScope = GlobalScope
}
