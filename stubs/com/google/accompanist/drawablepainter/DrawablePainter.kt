// Stands in for Accompanist's DrawablePainter: a painter of an Android drawable, which the
// stand-in's Image shows in its ImageView; rememberDrawablePainter makes one (no drawable: an empty
// painter).
package com.google.accompanist.drawablepainter

import android.graphics.drawable.Drawable
import androidx.compose.ui.graphics.painter.Painter

class DrawablePainter(override val drawable: Drawable) : Painter(0) {
    companion object {
        @JvmField
        val `$stable`: Int = 0
    }
}

fun rememberDrawablePainter(drawable: Drawable?): Painter = drawable?.let { DrawablePainter(it) } ?: Painter(0)
