// Compose foundation's lazy layout interval content under the renamed name app.lazylayout.ItemContent:
// the items' keys, by index.
package app.lazylayout

class ItemContent(@JvmField val keys: List<Any>)
