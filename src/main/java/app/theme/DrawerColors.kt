package app.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Color

/** The drawer header's background in the dark theme: the surface lightened a little. */
fun ColorScheme.drawerHeaderColor(): Color = lighten(0.1f, surface)
