// Compose's CommitTextCommand under the renamed name textinput.TextInsertion: text that replaces the
// selection, with the cursor placed relative to its end (1: just after it).
package textinput

class TextInsertion(@JvmField val text: String, @JvmField val newCursorPosition: Int)
