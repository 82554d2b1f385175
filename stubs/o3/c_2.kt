// Compose UI's Density under the renamed name o3.c_2: D turns pixels into dp, d0 rounds a size in dp
// to whole pixels.
package o3

class c_2(@JvmField val density: Float) {
    fun D(px: Int): Float = px / density

    fun d0(dp: Float): Int = Math.round(dp * density)
}
