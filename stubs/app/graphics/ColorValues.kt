// Compose UI's Color (boxed) under the renamed name app.graphics.ColorValues: primaryValues its packed
// value.
package app.graphics

class ColorValues(@JvmField val primaryValues: Long)
