// Stands in for accompanist's drawable painter (not served): a painter that shows the drawable.
package com.google.accompanist.drawablepainter

import android.graphics.drawable.Drawable
import androidx.compose.ui.graphics.painter.Painter

fun rememberDrawablePainter(drawable: Drawable?): Painter = Painter(0, drawable)
