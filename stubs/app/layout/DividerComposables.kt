// Material 3's HorizontalDivider in its compiled form under the renamed name
// app.layout.DividerComposables.divider (composer, modifier): a thin gray bar.
package app.layout

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

object DividerComposables {
    @JvmStatic
    fun divider(composer: g1.o_2, modifier: androidx.compose.ui.Modifier) = Box(modifier.height(Dp(1f)).background(Color.Gray))
}
