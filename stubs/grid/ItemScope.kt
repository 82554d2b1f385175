// Stands in for Compose's LazyGridItemSpanScope (androidx.compose.foundation.lazy.grid) under a renamed name: the span of a full line.
package grid

class ItemScope {
    companion object {
        @JvmField
        val defaultSpan = 1
    }
}
