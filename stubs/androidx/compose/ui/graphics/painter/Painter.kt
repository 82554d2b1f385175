// Stand-in for Compose painters (androidx.compose.ui.graphics.painter): a drawable resource, or a
// drawable itself (accompanist's DrawablePainter).
package androidx.compose.ui.graphics.painter

class Painter(val resId: Int, val drawable: android.graphics.drawable.Drawable? = null)
