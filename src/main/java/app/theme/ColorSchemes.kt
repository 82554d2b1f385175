package app.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.lightColorScheme

/** The app's base colour scheme (the light one). */
object ColorSchemes {
    @JvmField
    val base: ColorScheme = lightColorScheme()
}
