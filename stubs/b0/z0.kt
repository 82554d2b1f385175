// Compose foundation's slop factor for mouse pointers under its renamed name b0.z0.a: a mouse's
// repeated clicks and long presses tolerate this many touch slops of movement.
package b0

object z0 {
    @JvmField val a: Float = 1f
}
