// Compose UI's PathFillType under the renamed name vector.FillTypes (defaultFill: NonZero, 0).
package vector

object FillTypes {
    @JvmField
    val defaultFill: Int = 0
}
