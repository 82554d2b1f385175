// Media3's Timeline.Window under its renamed name u5.l0_2 in a second copy of the player: uid the
// window's, m its default position and l its position in its first period (us).
package u5

class l0_2 {
    @JvmField var uid: Any? = null
    @JvmField var m: Long = 0L
    @JvmField var l: Long = 0L
}
