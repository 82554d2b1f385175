// Material 3's Icon of a painter in its compiled form under the renamed name d1.l1_2.a (painter,
// description, modifier, tint, composer, changed, defaults), and b the same for an ImageVector.
package d1

import androidx.compose.material3.Icon
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

object l1_2 {
    @JvmStatic
    fun a(painter: Painter, description: String?, modifier: Modifier?, tint: Long, composer: g1.o_2, changed: Int, defaults: Int) =
        Icon(painter, description, modifier ?: Modifier, Color(tint))

    @JvmStatic
    fun b(image: f2.f_2, description: String?, modifier: Modifier?, tint: Long, composer: g1.o_2, changed: Int, defaults: Int) =
        Icon(image, description, modifier ?: Modifier)
}
