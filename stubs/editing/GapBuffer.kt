// Compose's PartialGapBuffer: the text being edited.
package editing

class GapBuffer(initial: String) {
    @JvmField val builder = StringBuilder(initial)

    fun length(): Int = builder.length

    override fun toString(): String = builder.toString()
}
