// Compose animation's AnimatedVisibility in its compiled form, under the renamed name
// androidx.compose.animation.b_2.b: the content shows while visible, with no animation.
package androidx.compose.animation

object b_2 {
    @JvmStatic
    fun b(visible: Boolean, modifier: Any?, enter: Any?, exit: Any?, label: Any?, content: o1.c_2, composer: g1.o_2, changed: Int, defaults: Int) {
        AnimatedVisibility(visible) { content.invoke(this, composer, 6) }
    }
}
