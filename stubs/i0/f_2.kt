// Compose foundation's LazyGridIntervalContent under its renamed name i0.f_2: the keys, spans,
// content types and item content of a run of grid items (the content is called with the item
// scope, the index, the composer and its change flags).
package i0

class f_2(@JvmField val key: Function1<*, *>?, @JvmField val span: Any?, @JvmField val type: Function1<*, *>?, @JvmField val item: o1.c_2)
