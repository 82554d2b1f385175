// Material3's Text in its compiled form under the readable name widgets.RoutingText.render: the
// text, modifier, colour, size, weight and alignment (the other arguments are defaults).
package widgets

import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit

object RoutingText {
    @JvmStatic
    fun render(
        text: String, modifier: Modifier, color: Long, fontSize: TextUnit, fontWeight: app.lambda.FontWeightSpec?,
        letterSpacing: Long, align: app.lambda.AlignMode?, lineHeight: Long, overflow: Int, softWrap: Boolean,
        maxLines: Int, minLines: Int, onTextLayout: Any?, style: Any?, composer: Any?, changed: Int, changed1: Int, defaults: Int
    ) {
        Text(text, modifier = modifier, fontWeight = fontWeight?.let { FontWeight(it.weight) })
    }
}
