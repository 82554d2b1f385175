// Stands in for an ad SDK's rendering engine's muteable player under the renamed name control.Mutable.
package control

interface Mutable {
    fun mute(value: Int)
    fun unmute(value: Int)
}
