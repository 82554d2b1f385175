// Compose UI's Constraints.offset under the renamed name app.unit.ConstraintMath.offset: the
// constraints, packed as app.unit.ConstraintsValue, less the horizontal and vertical amounts (never
// below 0; an unbounded maximum, 0xffff, stays unbounded).
package app.unit

object ConstraintMath {
    @JvmStatic
    fun offset(horizontal: Int, vertical: Int, packed: Long): Long {
        fun part(shift: Int) = ((packed shr shift) and 0xffffL).toInt()
        fun less(value: Int, amount: Int) = if (value == 0xffff) value else (value - amount).coerceAtLeast(0)
        return (less(part(48), horizontal).toLong() shl 48) or (less(part(32), horizontal).toLong() shl 32) or
            (less(part(16), vertical).toLong() shl 16) or less(part(0), vertical).toLong()
    }
}
