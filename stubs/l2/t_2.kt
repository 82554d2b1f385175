// Compose UI's pointer change helpers under their renamed name l2.t_2: d compares pointer ids, c is
// changedToUp, g is positionChange (ignoring whether it is consumed or not).
package l2

object t_2 {
    @JvmStatic
    fun d(id: Long, other: Long): Boolean = id == other

    @JvmStatic
    fun c(change: u_2): Boolean = !change.b() && change.previousPressed && !change.d

    @JvmStatic
    fun g(change: u_2, ignoreConsumed: Boolean): Long =
        if (!ignoreConsumed && change.b()) 0L else y1.a_2.d(change.c, change.previousPosition)
}
