// Compose UI's LayoutCoordinates under the renamed name app.layout.LayoutHandle: its bounds in the window.
package app.layout

import app.geometry.Bounds

class LayoutHandle(@JvmField val bounds: Bounds)
