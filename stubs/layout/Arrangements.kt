// Compose foundation's Arrangement under the renamed name layout.Arrangements (centered: Center).
package layout

object Arrangements {
    @JvmField
    val centered = f0.h_2.e
}
