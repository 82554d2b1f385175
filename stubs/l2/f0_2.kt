// Compose UI's pointerInput modifier under its renamed name l2.f0_2.a: the Compose stand-in has no
// pointer events, so the modifier stays as it is.
package l2

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputEventHandler

object f0_2 {
    @JvmStatic
    fun a(modifier: Modifier, key: Any?, handler: PointerInputEventHandler): Modifier = modifier
}
