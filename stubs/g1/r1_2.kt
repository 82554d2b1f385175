// Compose's Recomposer under its renamed name g1.r1_2: its lock b, its close cause d and its state t.
package g1

class r1_2(@JvmField val t: j2_2) {
    @JvmField
    val b = Any()

    @JvmField
    var d: Throwable? = null
}
