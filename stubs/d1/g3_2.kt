// Compose Material 3's CircularProgressIndicator in its compiled form, under the renamed name d1.g3_2.a.
package d1

object g3_2 {
    @JvmStatic
    fun a(modifier: androidx.compose.ui.Modifier?, color: Long, strokeWidth: Float, trackColor: Long, strokeCap: Int, gapSize: Float,
          composer: g1.o_2, changed: Int, defaults: Int) =
        androidx.compose.material3.CircularProgressIndicator(modifier ?: androidx.compose.ui.Modifier)
}
