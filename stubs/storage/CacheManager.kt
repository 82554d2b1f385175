/*
 * Both factories wrap the compute in the same CachedFunction, so they memoize alike.
 */
package storage

/**
 * Stands in for kotlin-reflect's StorageManager.
 */
class CacheManager {
  fun createCachedFunction(compute: (Any?) -> Any?): CachedFunction = CachedFunction(compute)

  fun createMemoized(compute: (Any?) -> Any?): CachedFunction = CachedFunction(compute)
}
