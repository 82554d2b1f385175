// Material 3's Text in its compiled form under the renamed name material.TextViews.text (text,
// modifier, color, font size, ..., composer, changed flags, defaults): the text with its colour and
// size where given.
package material

import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

object TextViews {
    @JvmStatic
    fun text(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontWeight: Any?, letterSpacing: Long,
        textAlign: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
        onTextLayout: Any?, style: Any?, composer: g1.o_2, changed: Int, changed1: Int, defaults: Int,
    ) = Text(text, modifier ?: Modifier, if (defaults and 4 != 0) Color.Unspecified else Color(color), jo.a_2.unpack(fontSize))
}
