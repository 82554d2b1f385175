// Stands in for kotlin-reflect's NotNullLazyValue (renamed caching.LazyValue) that a storage
// manager makes: the supplier runs once, on first read.
package caching

import storage.CacheManager

class LazyValue(@JvmField val storageManager: CacheManager, supplier: () -> Any?) {
    val value: Any? by lazy(supplier)
}
