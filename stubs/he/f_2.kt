// Stands in for a theme's dimensions local in its compiled form, under the renamed name he.f_2: b
// gives the provided dimensions (in dp), b a small gap, o a content padding, from the app's spacing
// (app.theme.SpacingTheme).
package he

import app.theme.SpacingTheme

class f_2(@JvmField val b: Int, @JvmField val o: Int) {
    companion object {
        @JvmStatic
        fun b(composer: g1.o_2): f_2 = SpacingTheme.current(composer).let { f_2(it.extraSmall.toInt(), it.medium.toInt()) }
    }
}
