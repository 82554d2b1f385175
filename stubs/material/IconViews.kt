// Material 3's Icon in its compiled form under the renamed name material.IconViews.icon (image,
// description, modifier, tint, composer, changed, defaults).
package material

import androidx.compose.material3.Icon
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

object IconViews {
    @JvmStatic
    fun icon(image: ImageVector, description: String?, modifier: Modifier?, tint: Long, composer: g1.o_2, changed: Int, defaults: Int) =
        Icon(image, description, modifier ?: Modifier, Color(tint))
}
