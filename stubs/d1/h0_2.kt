// Material3's ColorScheme in compiled form under its renamed name d1.h0_2: g its primary colour
// (a packed Color).
package d1

class h0_2(@JvmField val g: Long)
