// Compose UI's compiled-form helpers under their renamed names: s1.c_2 the Alignment companion,
// s1.a_2.c materializeModifier (the stand-in's modifiers need no composer, so it hands it on).
package s1

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

object c_2 {
    @JvmField
    val n: Alignment.Horizontal = Alignment.CenterHorizontally

    @JvmField
    val o: Alignment.Horizontal = Alignment.End
}

object a_2 {
    @JvmStatic
    fun c(composer: g1.o_2, modifier: Modifier?): Modifier = modifier ?: Modifier
}
