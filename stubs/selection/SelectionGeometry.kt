// Compose's selection layout under the renamed name selection.SelectionGeometry: project gives
// the coordinates' window position.
package selection

class SelectionGeometry {
    fun project(coordinates: layout.LayoutCoords): Long = coordinates.windowPosition
}
