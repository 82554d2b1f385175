// Compose foundation's Selection.AnchorInfo (one end of a text selection) under its renamed name
// app.dispatch2.h_2: its offset in the text.
package app.dispatch2

class h_2(@JvmField val offset: Int)
