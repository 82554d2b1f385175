// Stand-in for Compose's suspending pointer-input node under its renamed name: its handler runs
// in the node's scope.
package pointer

class PointerInputNode(@JvmField val pointerInputHandler: Handler) {
    fun interface Handler {
        suspend fun PointerInputNode.invoke()
    }
}
