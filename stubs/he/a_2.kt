// Compose UI's Color.copy(alpha) in its compiled form, under the renamed name he.a_2.b: the packed
// colour with the alpha replaced.
package he

object a_2 {
    @JvmStatic
    fun b(alpha: Float, color: Long): Long =
        (color and 0xFFFFFFL) or ((Math.round(alpha.coerceIn(0f, 1f) * 255f).toLong()) shl 24)
}
