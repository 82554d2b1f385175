package theme

import app.state.x0_2

/** The app's colours that the colour scheme doesn't name. */
object AppColors {
    /** The colour of a screen's header and footer bands: the scheme's surface variant. */
    @JvmStatic
    fun surfaceColor(scheme: x0_2, composer: g1.o_2): Long = scheme.r.value
}
