// Compose foundation's scrolling in its compiled form, under the renamed name u8.l_2: D is
// Modifier.verticalScroll, x rememberScrollState, t painterResource, f clip.
package u8

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource

object l_2 {
    @JvmStatic
    fun D(modifier: Modifier, state: ScrollState): Modifier = modifier.verticalScroll(state)

    @JvmStatic
    fun x(composer: g1.o_2): ScrollState = rememberScrollState()

    /** Modifier.clip(shape): the stand-in's views draw no shapes. */
    @JvmStatic
    fun f(modifier: Modifier, shape: androidx.compose.ui.graphics.Shape): Modifier = modifier

    @JvmStatic
    fun t(id: Int, composer: g1.o_2, changed: Int): Painter = painterResource(id)
}
