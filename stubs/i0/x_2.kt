// Compose foundation's rememberLazyGridState in its compiled form, under the renamed name
// i0.x_2.a: the grid's state (i0.v_2), kept for as long as the position stays.
package i0

import androidx.compose.runtime.remember

object x_2 {
    @JvmStatic
    fun a(composer: g1.o_2): v_2 = remember { v_2() }
}
