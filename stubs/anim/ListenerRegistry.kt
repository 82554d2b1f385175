// An animation's listener registration under the renamed name anim.ListenerRegistry: release removes
// its listeners.
package anim

class ListenerRegistry {
    private val listeners = ArrayList<Any>()

    fun add(listener: Any) {
        listeners.add(listener)
    }

    fun release() {
        listeners.clear()
    }
}
