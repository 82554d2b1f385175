// Stand-in for Compose graphics (androidx.compose.ui.graphics): a colour is its ARGB value.
package androidx.compose.ui.graphics

@JvmInline
value class Color(val value: Long) {
    val alpha: Float get() = ((value shr 24) and 0xFF) / 255f

    fun copy(alpha: Float = this.alpha): Color =
        Color((value and 0xFFFFFFL) or ((Math.round(alpha * 255).toLong() and 0xFF) shl 24))

    fun toArgb(): Int = value.toInt()

    companion object {
        val Black = Color(0xFF000000)
        val White = Color(0xFFFFFFFF)
        val Gray = Color(0xFF888888)
        val LightGray = Color(0xFFCCCCCC)
        val DarkGray = Color(0xFF444444)
        val Red = Color(0xFFFF0000)
        val Green = Color(0xFF00FF00)
        val Blue = Color(0xFF0000FF)
        val Transparent = Color(0x00000000)
        // Unspecified equals Transparent here, unlike Compose, where Unspecified is a distinct
        // value, so a transparent colour reads as unspecified.
        val Unspecified = Color(0x00000000)
    }
}

fun Color(color: Int): Color = Color(color.toLong() and 0xFFFFFFFFL)

fun Color(red: Float, green: Float, blue: Float, alpha: Float = 1f): Color = Color(
    android.graphics.Color.argb(Math.round(alpha * 255), Math.round(red * 255), Math.round(green * 255), Math.round(blue * 255))
)

fun Color.toArgb(): Int = value.toInt()

interface Shape

val RectangleShape: Shape = object : Shape {}

enum class StrokeCap { Butt, Round, Square }
