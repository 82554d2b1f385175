// Stand-in for Compose graphics layers (androidx.compose.ui.graphics): the scale set in the block
// is read once when the view is built.
package androidx.compose.ui.graphics

import androidx.compose.ui.Modifier
import androidx.compose.ui.PlainElement
import androidx.compose.ui.then

class GraphicsLayerScope {
    var scaleX: Float = 1f
    var scaleY: Float = 1f
    var alpha: Float = 1f
}

fun Modifier.graphicsLayer(block: GraphicsLayerScope.() -> Unit): Modifier {
    GraphicsLayerScope().block()
    return then(PlainElement)
}

/** The parameter form; the Compose stand-in draws no layer transforms (rotation included). */
fun Modifier.graphicsLayer(rotationZ: Float): Modifier = then(PlainElement)
