// Media3's Timeline.Window under its renamed name gk.q0_2 in one copy of the player: m its
// default position (us), h whether it is a placeholder, i whether it is dynamic, a() whether it is
// seekable.
package gk

class q0_2 {
    @JvmField var m: Long = 0L
    @JvmField var h: Boolean = false
    @JvmField var i: Boolean = false
    @JvmField var seekable: Boolean = false

    fun a(): Boolean = seekable
}
