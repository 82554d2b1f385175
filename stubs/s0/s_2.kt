// A compiled composable of an image library under its renamed name s0.s_2 (the first commit lacks
// it): b(drawable, composer, changed) composes it for a Drawable.
package s0

interface s_2 {
    fun b(drawable: android.graphics.drawable.Drawable, composer: g1.o_2, changed: Int)
}
