// Compose text selection's Handle under the name the magnifier position uses: the same enum as
// app.actions.Anchor.
package app.actions

typealias DragHandle = Anchor
