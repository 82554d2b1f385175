// Stands in for Compose's Color(Int) (androidx.compose.ui.graphics.ColorKt) under a renamed name: an ARGB int packed as Compose packs an sRGB color.
package graphics

object ColorConversions {
    @JvmStatic
    fun fromInt(color: Int): Long = color.toLong() shl 32
}
