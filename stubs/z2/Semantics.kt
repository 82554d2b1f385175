// Compose UI's semantics in its compiled form, under the renamed names z2.l_2.a (Modifier.semantics,
// which changes nothing in the stand-in's views) and z2.h_2 (Role, by its number).
package z2

import androidx.compose.ui.Modifier

object l_2 {
    @JvmStatic
    fun a(modifier: Modifier, mergeDescendants: Boolean, properties: Function1<Any?, Unit>): Modifier = modifier
}

class h_2(@JvmField val value: Int)
