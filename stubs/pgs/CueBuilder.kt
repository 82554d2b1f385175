package pgs

/*
 * Stands in for Media3's PGS parser cue builder: the plane and bitmap sizes, the palette and the
 * bitmap data of the display set being read.
 */

import media.ByteReader

class CueBuilder(@JvmField val kind: Int) {
  @JvmField var planeWidth = 0
  @JvmField var planeHeight = 0
  @JvmField var bitmapX = 0
  @JvmField var bitmapY = 0
  @JvmField var bitmapWidth = 0
  @JvmField var bitmapHeight = 0
  @JvmField val colors = IntArray(256)
  @JvmField val bitmapData = ByteReader()
  @JvmField var colorsSet = false
}
