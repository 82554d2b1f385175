// Compose text selection's Handle (which handle a semantics entry is for) under the renamed name
// app.actions.Anchor.
package app.actions

enum class Anchor { Cursor, SelectionStart, SelectionEnd }
