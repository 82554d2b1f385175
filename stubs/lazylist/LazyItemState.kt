// Compose foundation's lazy list item content holder under the readable name lazylist.LazyItemState.
package lazylist

class LazyItemState(@JvmField val content: Function1<*, *>)
