// Something that can be paused (a player or an animation), under the renamed name control.Pausable.
package control

fun interface Pausable {
    fun pause()
}
