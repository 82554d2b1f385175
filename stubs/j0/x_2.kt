// A wrapper of a content block in its compiled form, under the renamed name j0.x_2 (c), which the
// first commit calls in ComposeSlotLambda mode 4 without showing what it adds: the stand-in
// composes the content.
package j0

object x_2 {
    @JvmStatic
    fun c(content: o1.c_2, composer: g1.o_2, changed: Int) {
        content.invoke(composer, changed)
    }
}
