// Stands in for Compose UI's modifier helpers in their compiled form, under the renamed name
// app.util2.l_2: x the modifier that a layout's scope starts from (the empty one), D Modifier.then,
// t painterResource.
package app.util2

import androidx.compose.ui.Modifier

object l_2 {
    @JvmStatic
    fun x(composer: g1.o_2): Modifier = Modifier

    @JvmStatic
    fun D(first: Modifier, second: Modifier): Modifier = first.then(second)

    /** painterResource(id). */
    @JvmStatic
    fun t(id: Int, composer: g1.o_2, changed: Int) = androidx.compose.ui.res.painterResource(id)
}
