// Compose foundation's pending scroll amount under its renamed name b0.r3_2 (e: the amount not yet delivered).
package b0

class r3_2 {
    @JvmField
    var e = 0f
}
