// Compose's TextStyle under the renamed name that compiled-form code uses: colour, size (packed
// text unit), weight, letter spacing and line height.
package app.dispatch2

import app.lambda.DependencyContainer

class ProducerScope(
    @JvmField val color: Long,
    @JvmField val fontSize: Long,
    @JvmField val fontWeight: DependencyContainer?,
    @JvmField val letterSpacing: Long,
    @JvmField val textAlign: Int,
    @JvmField val lineHeight: Long,
    mask: Int
) {
    companion object {
        @JvmField
        val Default = ProducerScope(0L, 0L, null, 0L, 0, 0L, 0)

        /** A copy of [base] with the given size and weight. */
        @JvmStatic
        fun derive(base: ProducerScope, fontSize: Long, color: Long, fontWeight: DependencyContainer?, style: Any?, letterSpacing: Long,
                   textAlign: Int, lineHeight: Long, extra: Any?, more: Int, mask: Int): ProducerScope =
            ProducerScope(base.color, fontSize, fontWeight ?: base.fontWeight, base.letterSpacing, base.textAlign, base.lineHeight, mask)
    }
}
