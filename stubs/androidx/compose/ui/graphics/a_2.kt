// Compose UI's graphicsLayer modifier in its compiled form, under the renamed name
// androidx.compose.ui.graphics.a_2.a: layer effects change nothing in the stand-in's views.
package androidx.compose.ui.graphics

import androidx.compose.ui.Modifier

object a_2 {
    @JvmStatic
    fun a(modifier: Modifier, block: Function1<Any?, Unit>): Modifier = modifier
}
