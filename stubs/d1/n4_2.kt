// Compose Material 3's Surface in its compiled form, under the renamed name d1.n4_2.a: its content
// on the surface colour (the stand-in draws no shadow for the elevation).
package d1

object n4_2 {
    @JvmStatic
    fun a(modifier: androidx.compose.ui.Modifier?, shape: Any?, color: Long, contentColor: Long, tonalElevation: Float, shadowElevation: Float,
          border: Any?, content: o1.c_2, composer: g1.o_2, changed: Int, defaults: Int) =
        androidx.compose.material3.Surface(modifier ?: androidx.compose.ui.Modifier) { content.invoke(composer, 6) }
}
