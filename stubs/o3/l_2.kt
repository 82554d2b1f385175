// Compose's boxed IntSize under its renamed name o3.l_2 (width in the high 32 bits of a, height in the low).
package o3

class l_2(@JvmField val a: Long) {
    /** a under its readable name (app.unit.Size). */
    val packedValue: Long get() = a
}
