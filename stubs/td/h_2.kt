// A wrapper of a content block in its compiled form, under the renamed name td.h_2 (i), which the
// first commit calls in ComposeSlotLambda mode 5 without showing what it adds: the stand-in
// composes the content.
package td

object h_2 {
    /** A text button in compiled form (b): its label content on a tap target. */
    @JvmStatic
    fun b(modifier: androidx.compose.ui.Modifier?, fill: Boolean, enabled: Boolean, contentPadding: o3.f_2, onClick: Function0<*>,
          content: o1.c_2, composer: g1.o_2, changed: Int, defaults: Int) =
        androidx.compose.material3.TextButton({ onClick.invoke() }, modifier ?: androidx.compose.ui.Modifier, enabled) { content.invoke(this, composer, 6) }

    /** A row of two content blocks in compiled form (a): the first, then the second. */
    @JvmStatic
    fun a(modifier: androidx.compose.ui.Modifier?, highlighted: Boolean, first: o1.c_2, second: o1.c_2, composer: g1.o_2, changed: Int) =
        androidx.compose.foundation.layout.Row(modifier ?: androidx.compose.ui.Modifier) {
            first.invoke(this, composer, 6)
            second.invoke(this, composer, 6)
        }

    @JvmStatic
    fun i(content: o1.c_2, composer: g1.o_2, changed: Int) {
        content.invoke(composer, changed)
    }
}
