// Stand-in for Compose painters (androidx.compose.ui.graphics.painter): a drawable resource, or a
// drawable itself (DrawablePainter).
package androidx.compose.ui.graphics.painter

open class Painter(val resId: Int) {
    open val drawable: android.graphics.drawable.Drawable? get() = null
}
