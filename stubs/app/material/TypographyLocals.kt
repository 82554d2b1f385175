// Material 3's LocalTypography under the renamed name app.material.TypographyLocals.localTypography.
package app.material

import androidx.compose.material3.LocalTypography
import androidx.compose.runtime.staticCompositionLocalOf

object TypographyLocals {
    @JvmField
    val localTypography = staticCompositionLocalOf { AppTypography(LocalTypography.current.bodyMedium.fontFamily) }
}
