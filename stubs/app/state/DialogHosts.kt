// Compose Material 3's Surface and BasicAlertDialog in their compiled form, under the renamed
// names that app/ui4/MiscUtilsKt calls: SurfaceHost.surface(modifier, shape, color, contentColor,
// tonalElevation, shadowElevation, border, content, ...) and AlertDialogHost.alertDialog(
// onDismissRequest, modifier, properties, content, ...), over the stand-in's Surface and dialog
// (shown in the screen as a column).
package app.state

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Surface
import androidx.compose.material3.contentColorFor
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

object SurfaceHost {
    @JvmStatic
    fun surface(
        modifier: Modifier, shape: graphics.Shape, color: Long, contentColor: Long, tonalElevation: Float,
        shadowElevation: Float, border: Any?, content: Function2<Any?, Any?, Any?>, composer: g1.o_2, changed: Int, defaults: Int,
    ) {
        // A set bit 3 of defaults leaves the content colour to follow the surface colour.
        val onColor = if (defaults and 8 != 0) contentColorFor(Color(color)) else Color(contentColor)
        Surface(modifier, shape, Color(color), onColor) { content.invoke(composer, 6) }
    }
}

object AlertDialogHost {
    @JvmStatic
    fun alertDialog(
        onDismissRequest: Function0<Unit>, modifier: Modifier, properties: Any?, content: Function2<Any?, Any?, Any?>,
        composer: g1.o_2, changed: Int, defaults: Int,
    ) {
        Column(modifier.fillMaxWidth()) { content.invoke(composer, 6) }
    }
}
