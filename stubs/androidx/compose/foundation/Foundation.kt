// Stand-in for Compose foundation (androidx.compose.foundation): Image is an ImageView, Canvas a
// view that runs its draw block, clickable/background/verticalScroll are view settings.
package androidx.compose.foundation

import android.content.res.Configuration
import android.graphics.Canvas as AndroidCanvas
import android.view.View
import android.widget.ImageView
import androidx.compose.runtime.Composition
import androidx.compose.ui.BackgroundElement
import androidx.compose.ui.ClickElement
import androidx.compose.ui.Modifier
import androidx.compose.ui.ScrollElement
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.place
import androidx.compose.ui.then

fun Image(painter: Painter, contentDescription: String?, modifier: Modifier = Modifier) {
    val view = ImageView(Composition.require().context)
    if (painter.resId != 0) view.setImageResource(painter.resId)
    painter.drawable?.let { view.setImageDrawable(it) }
    view.contentDescription = contentDescription
    place(view, modifier)
}

fun Canvas(modifier: Modifier, onDraw: DrawScope.() -> Unit) {
    val context = Composition.require().context
    val view = object : View(context) {
        override fun onDraw(canvas: AndroidCanvas) {
            DrawScope(canvas, Size(width.toFloat(), height.toFloat()), resources.displayMetrics.density).onDraw()
        }
    }
    place(view, modifier)
}

/**
 * The shape is ignored here, so the colour fills the whole bounds, where Compose fills only the
 * shape.
 */
fun Modifier.background(color: Color, shape: Shape? = null): Modifier = then(BackgroundElement(color))

fun Modifier.clickable(enabled: Boolean = true, onClickLabel: String? = null, role: androidx.compose.ui.semantics.Role? = null, onClick: () -> Unit): Modifier =
    then(ClickElement(enabled, onClick))

class ScrollState(val initial: Int)

/**
 * Each call makes a new ScrollState, unlike Compose, which remembers one across recompositions.
 */
fun rememberScrollState(initial: Int = 0): ScrollState = ScrollState(initial)

fun Modifier.verticalScroll(state: ScrollState): Modifier = then(ScrollElement)

fun isSystemInDarkTheme(): Boolean =
    (Composition.require().context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
