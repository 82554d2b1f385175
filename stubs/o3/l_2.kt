// Compose UI's IntSize under the renamed name o3.l_2: a (packedValue) the width in the high 32 bits
// and the height in the low.
package o3

class l_2(@JvmField val a: Long) {
    val packedValue: Long get() = a
}
