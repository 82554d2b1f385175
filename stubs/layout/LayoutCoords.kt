// Compose's LayoutCoordinates under the renamed name layout.LayoutCoords: a position in the window.
package layout

class LayoutCoords(@JvmField val windowPosition: Long)
