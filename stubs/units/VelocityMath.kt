// Stands in for Compose's Velocity arithmetic (x and y packed as two floats in a Long) under the
// renamed name that app/background/TaskCoroutine (kind 1) calls.
package units

object VelocityMath {
    fun x(packed: Long): Float = Float.fromBits((packed ushr 32).toInt())

    fun y(packed: Long): Float = Float.fromBits(packed.toInt())

    fun times(factor: Float, packed: Long): Long =
        (x(packed) * factor).toRawBits().toLong().shl(32) or ((y(packed) * factor).toRawBits().toLong() and 0xFFFFFFFFL)
}
