// Compose UI's drawBehind modifier under its compiled name androidx.compose.ui.draw.a_2.a; the
// stand-in's views don't run draw blocks.
package androidx.compose.ui.draw

import androidx.compose.ui.Modifier
import androidx.compose.ui.PlainElement
import androidx.compose.ui.then

object a_2 {
    @JvmStatic
    fun a(modifier: Modifier, onDraw: Function1<*, *>): Modifier = modifier.then(PlainElement)
}
