// Compose foundation's Arrangement under the renamed name app.layout.Arrangements (start: Start).
package app.layout

object Arrangements {
    @JvmField
    val start = f0.h_2.a
}
