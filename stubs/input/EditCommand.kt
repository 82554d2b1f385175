// Compose's EditCommand: one change that an input method makes to the editing buffer.
package input

fun interface EditCommand {
    fun applyTo(buffer: editing.EditingBuffer)
}
