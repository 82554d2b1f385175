// Stands in for Compose's GridItemSpan (androidx.compose.foundation.lazy.grid) under a renamed name.
package grid

class ItemSpan(val packedValue: Long)
