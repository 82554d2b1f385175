// Compose's boxed IntOffset under its renamed name o3.j (x in the high 32 bits of a, y in the low).
package o3

class j(@JvmField val a: Long)
