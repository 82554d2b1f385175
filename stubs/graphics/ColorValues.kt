// Compose's Color in its compiled form (a packed Long) under the renamed name graphics.ColorValues:
// its equality and text, and the companion's marker field that compiled code reads first.
package graphics

import androidx.compose.ui.graphics.Color

object ColorValues {
    @JvmField
    val initFlag: Int = 0

    @JvmStatic
    fun sameColor(a: Long, b: Long): Boolean = Color(a) == Color(b)

    @JvmStatic
    fun format(value: Long): String = Color(value).toString()
}
