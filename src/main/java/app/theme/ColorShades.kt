package app.theme

import androidx.compose.ui.graphics.Color

/** The spacing of the source-form settings screens (SpacingValues). */
fun spacing(): SpacingValues = SpacingValues

/** [color] moved by [fraction] towards black. */
fun darken(fraction: Float, color: Color): Color = mix(color, 0f, fraction)

/** [color] moved by [fraction] towards white. */
fun lighten(fraction: Float, color: Color): Color = mix(color, 1f, fraction)

private fun mix(color: Color, target: Float, fraction: Float): Color {
    val argb = color.toArgb()
    fun channel(shift: Int) = ((argb shr shift) and 0xFF) / 255f * (1 - fraction) + target * fraction
    return Color(channel(16), channel(8), channel(0), color.alpha)
}
