// Stands in for Material 3's MaterialTheme in its compiled form, under the renamed name
// app.state.p1_2.b (colour scheme, shapes, typography, content): the stand-in's theme stays as the
// app's theme provides it, and the content is composed in it.
package app.state

object p1_2 {
    @JvmStatic
    fun b(colorScheme: h0_2, shapes: x3_2, typography: i5_2, content: o1.c_2, composer: g1.o_2, changed: Int) {
        content.invoke(composer, 6)
    }
}
