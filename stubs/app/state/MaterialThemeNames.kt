// Compose Material 3's theme types under the renamed names that compiled-form code uses:
// SerializerFactory is the colour scheme, TextStyles the typography, ShapeSet the shapes, and
// ThemeHost.wrap is MaterialTheme(colorScheme, shapes, typography, content), over the stand-in.
package app.state

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import app.compose.runtime.ComposeContext
import app.compose.runtime.TcpHeader
import app.dispatch2.ProducerScope

class SerializerFactory(val colorScheme: ColorScheme)

class TextStyles(@JvmField val baseStyle: ProducerScope, mask: Int) {
    val typography: Typography = Typography()
}

class ShapeSet

object TextStylesLocals {
    @JvmField
    val textStyles = TcpHeader { TextStyles(ProducerScope.Default, 0) }
}

object ThemeHost {
    @JvmStatic
    fun wrap(hostState: SerializerFactory, shapes: ShapeSet?, textStyles: TextStyles, content: Function2<Any?, Any?, Any?>, composer: ComposeContext, changed: Int) {
        MaterialTheme(hostState.colorScheme, textStyles.typography) { content.invoke(composer, 6) }
    }
}
