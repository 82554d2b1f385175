// Stands in for Compose's animateFloatAsState in its compiled form, under the renamed name x.e_2.b
// (target, spec, label, ...): the view stand-in doesn't animate, so the state holds the target.
package x

import androidx.compose.runtime.mutableStateOf

object e_2 {
    @JvmStatic
    fun b(target: Float, spec: Any?, label: String, composer: g1.o_2, changed: Int, defaults: Int): g1.q2_2 = mutableStateOf(target)
}
