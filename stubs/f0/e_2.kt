// Compose foundation's Arrangement.Horizontal in compiled form under its renamed name f0.e_2: a()
// the spacing between cells in dp, b places cells of the given sizes from the left, that spacing apart.
package f0

class e_2(private val spacing: Float) {
    fun a(): Float = spacing

    fun b(density: o3.c_2, totalSize: Int, sizes: IntArray, layoutDirection: o3.m_2, outPositions: IntArray) {
        val gap = density.d0(spacing)
        var position = 0
        for (i in sizes.indices) {
            outPositions[i] = position
            position += sizes[i] + gap
        }
    }
}
