package theme

import androidx.compose.ui.graphics.Color
import app.state.x0_2

/** The app's colours that the colour scheme doesn't name. */
object AppColors {
    /** The accent of info icons on a light and on a dark background. */
    @JvmField
    val lightAccent: Long = Color(0xFF1565C0).value

    @JvmField
    val darkAccent: Long = Color(0xFF90CAF9).value

    /** The colour of a screen's header and footer bands: the scheme's surface variant. */
    @JvmStatic
    fun surfaceColor(scheme: x0_2, composer: g1.o_2): Long = scheme.r.value

    /** The colour with the given alpha. */
    @JvmStatic
    fun withAlpha(alpha: Float, color: Long): Long = Color(color).copy(alpha = alpha).value
}
