// Compose's Offset (boxed) under the renamed name geometry.PackedOffset: x in the high 32 bits, y in
// the low, as raw float bits.
package geometry

class PackedOffset(@JvmField val packedValue: Long)
