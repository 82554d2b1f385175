// Stand-in for Compose painters (androidx.compose.ui.graphics.painter): a drawable resource.
package androidx.compose.ui.graphics.painter

class Painter(val resId: Int)
