/*
 * Boxes one mutable Int so several holders can read and write it.
 */
package app.compose.util

class IntRef {
    @JvmField
    var element: Int = 0

    override fun toString(): String {
        return "IntRef(element = $element)@" + hashCode().toString(16)
    }
}
