// Compose UI's PointerInputChange under the readable name input.HostEntry: its packed position.
package input

class HostEntry(@JvmField val position: Long)
