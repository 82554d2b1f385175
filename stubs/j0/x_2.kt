// A wrapper of a content block in its compiled form, under the renamed name j0.x_2 (c), which the
// first commit calls in ComposeSlotLambda mode 4 without showing what it adds: the stand-in
// composes the content; a a dropdown popup with no items of its own, an empty box.
package j0

object x_2 {
    /** A dropdown popup (onDismissRequest, modifier, properties, scroll state): shown as a box. */
    @JvmStatic
    fun a(onDismissRequest: Function0<*>, modifier: androidx.compose.ui.Modifier, properties: f0_2, scrollState: h0.k_2, composer: g1.o_2, changed: Int) {
        androidx.compose.foundation.layout.Box(modifier)
    }

    @JvmStatic
    fun c(content: o1.c_2, composer: g1.o_2, changed: Int) {
        content.invoke(composer, changed)
    }
}
