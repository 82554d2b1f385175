// Compose runtime's StateFlow.collectAsState in its compiled form, under the renamed name vt.a_2.r.
package vt

import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import kotlinx.coroutines.flow.StateFlow

object a_2 {
    @JvmStatic
    fun r(flow: StateFlow<*>, composer: g1.o_2, changed: Int): State<*> = flow.collectAsState()
}
