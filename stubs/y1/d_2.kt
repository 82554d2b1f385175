// Compose UI's boxed Size under its renamed name y1.d_2 (width in the high 32 bits of a, height in the low).
package y1

class d_2(@JvmField val a: Long)
