// Compose UI's compiled-form helpers under their renamed names: s1.c_2 the Alignment companion,
// s1.a_2.c materializeModifier (the stand-in's modifiers need no composer, so it hands it on).
package s1

import androidx.compose.ui.Alignment
import androidx.compose.foundation.background
import androidx.compose.ui.Modifier

object c_2 {
    @JvmField
    val n: Alignment.Horizontal = Alignment.CenterHorizontally

    @JvmField
    val o: Alignment.Horizontal = Alignment.End

    @JvmField
    val f: Alignment = Alignment.CenterEnd

    @JvmField
    val k: Alignment.Vertical = Alignment.CenterVertically

    @JvmField
    val l: Alignment.Vertical = Alignment.Bottom

    @JvmField
    val b: Alignment = Alignment.TopStart
}

/** Alignment.Horizontal and Alignment.Vertical under their renamed names. */
typealias f_2 = Alignment.Horizontal

typealias g_2 = Alignment.Vertical

object a_2 {
    /** Modifier.background(color) with the placeholder colour ae.a_2. */
    @JvmStatic
    fun a(modifier: Modifier, color: ae.a_2): Modifier = modifier.background(color.color)

    @JvmStatic
    fun c(composer: g1.o_2, modifier: Modifier?): Modifier = modifier ?: Modifier
}
