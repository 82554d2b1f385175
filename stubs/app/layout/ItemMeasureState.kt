// Compose foundation's lazy layout measure state under the renamed name
// app.layout.ItemMeasureState: the items that its measurer has placed.
package app.layout

class ItemMeasureState(@JvmField val measurer: List<Any?>)
