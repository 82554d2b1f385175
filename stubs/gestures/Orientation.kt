// Stands in for Compose's gesture Orientation under the renamed name gestures.Orientation.
package gestures

enum class Orientation { Vertical, Horizontal }
