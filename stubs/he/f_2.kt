// Stands in for a theme's dimensions local in its compiled form, under the renamed name he.f_2: b
// gives the provided dimensions (in dp): b a small gap, o a content padding, from the app's spacing
// (app.theme.SpacingTheme), and the spacing values that the proxy list's cards read (c 8 dp, d 16 dp).
package he

import app.theme.SpacingTheme

class f_2(@JvmField val b: Int, @JvmField val o: Int, @JvmField val c: Float, @JvmField val d: Float) {
    companion object {
        @JvmStatic
        fun b(composer: g1.o_2): f_2 = SpacingTheme.current(composer).let { f_2(it.extraSmall.toInt(), it.medium.toInt(), 8f, 16f) }
    }
}
