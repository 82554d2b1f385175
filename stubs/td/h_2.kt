// A wrapper of a content block in its compiled form, under the renamed name td.h_2 (i), which the
// first commit calls in ComposeSlotLambda mode 5 without showing what it adds: the stand-in
// composes the content.
package td

object h_2 {
    @JvmStatic
    fun i(content: o1.c_2, composer: g1.o_2, changed: Int) {
        content.invoke(composer, changed)
    }
}
