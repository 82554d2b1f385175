// Compose's lazy list interval content under its renamed name app.lazy.LazyItemState: the
// stand-in's ItemContent.
package app.lazy

typealias LazyItemState = app.lazylayout.ItemContent
