// Compose UI's Placeable under its renamed name p2.y0_2: where it was placed.
package p2

open class y0_2 {
    @JvmField
    var x = 0

    @JvmField
    var y = 0
}
