// androidx.collection's MutableLongObjectMap (not on the class path) as Compose's clickable node
// uses it: the key presses in progress, by key code.
package interaction

import app.timeline.PressStart

class PressMap {
    private val presses = LinkedHashMap<Long, PressStart>()

    fun forEachValue(block: (PressStart) -> Unit) = presses.values.toList().forEach(block)

    fun clear() = presses.clear()
}
