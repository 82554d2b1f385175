// Compose foundation's Orientation under the renamed name gestures.ScrollAxis.
package gestures

enum class ScrollAxis { Vertical, Horizontal }
