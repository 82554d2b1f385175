package app.theme

import androidx.compose.material3.ColorScheme

/** The app's base colour scheme (the light one). */
object ColorSchemes {
    @JvmField
    val base = ColorScheme()
}
