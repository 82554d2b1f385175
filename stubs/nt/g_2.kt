// Stands in for Compose foundation's text selection helpers under the renamed name nt.g_2: j moves
// the handle to an offset within the coordinates (the stand-in's text views keep their own
// selection, so there is nothing to move).
package nt

object g_2 {
    @JvmStatic
    fun j(density: m2.e_2, coordinates: l2.u_2, offset: Long) {}
}
