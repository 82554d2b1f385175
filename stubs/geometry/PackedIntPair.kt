// Compose UI's packed pair of Ints (IntSize / IntOffset, in one Long: the first in the high 32
// bits) under the readable compiled-form name geometry.PackedIntPair.
package geometry

class PackedIntPair(@JvmField val packedValue: Long)
