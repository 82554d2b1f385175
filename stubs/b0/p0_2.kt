// Compose's boxed Velocity under its renamed name b0.p0_2 (x in the high 32 bits of a, y in the low).
package b0

class p0_2(@JvmField val a: Long)
