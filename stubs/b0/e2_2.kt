// Compose foundation's Orientation under its renamed name b0.e2_2.
package b0

enum class e2_2 { Vertical, Horizontal }
