// A Material 3 wrapper of a content block in its compiled form, under the renamed name d1.i_2 (b),
// which the first commit calls in ComposeSlotLambda mode 1 without showing what it adds: the
// stand-in composes the content.
package d1

object i_2 {
    @JvmStatic
    fun b(content: o1.c_2, composer: g1.o_2, changed: Int) {
        content.invoke(composer, changed)
    }
}
