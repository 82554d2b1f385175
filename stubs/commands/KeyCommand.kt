// Compose's KeyCommand under the renamed name commands.KeyCommand: what a mapped key does to a text
// field; editsText() those that change the text.
package commands

enum class KeyCommand(private val edits: Boolean) {
    LEFT_CHAR(false),
    RIGHT_CHAR(false),
    LINE_START(false),
    LINE_END(false),
    SELECT_ALL(false),
    DELETE_PREV_CHAR(true),
    DELETE_NEXT_CHAR(true);

    fun editsText(): Boolean = edits
}
