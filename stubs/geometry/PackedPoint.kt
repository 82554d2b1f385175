// Compose's Offset (two floats packed in a Long) under the renamed name geometry.PackedPoint.
package geometry

class PackedPoint(@JvmField val packed: Long)
