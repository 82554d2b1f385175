package cues

/*
 * Stands in for Media3's Cue: text or a bitmap, and where and how large it shows.
 */

import android.graphics.Bitmap
import android.text.Layout

class SubtitleCue(
  @JvmField val text: CharSequence?,
  @JvmField val textAlignment: Layout.Alignment?,
  @JvmField val multiRowAlignment: Layout.Alignment?,
  @JvmField val bitmap: Bitmap?,
  @JvmField val line: Float,
  @JvmField val lineType: Int,
  @JvmField val lineAnchor: Int,
  @JvmField val position: Float,
  @JvmField val positionAnchor: Int,
  @JvmField val textSizeType: Int,
  @JvmField val textSize: Float,
  @JvmField val size: Float,
  @JvmField val bitmapHeight: Float,
  @JvmField val windowColorSet: Boolean,
  @JvmField val windowColor: Int,
  @JvmField val verticalType: Int,
  @JvmField val shearDegrees: Float,
)
