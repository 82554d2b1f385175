// Compose UI's placement block of a padded child under the renamed name app.measure.PaddedPlacement:
// it places the child offset back by the padding (kind 1 horizontally, 0 vertically).
package app.measure

class PaddedPlacement(@JvmField val padding: Int, @JvmField val kind: Int, @JvmField val placeable: Any?) : Function1<Any?, Any?> {
    /** The position the child is placed at, x in the high 32 bits and y in the low. */
    override fun invoke(scope: Any?): Any? =
        if (kind == 1) (-padding).toLong() shl 32 else (-padding).toLong() and 0xffffffffL
}
