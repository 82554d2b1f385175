package storage

/*
 * Stands in for kotlin-reflect's memoized function: each key is computed once.
 */

import java.util.concurrent.ConcurrentHashMap

class CachedFunction(private val compute: (Any?) -> Any?) {
  private val values = ConcurrentHashMap<Any, Any>()
  private val none = Any()

  operator fun invoke(key: Any?): Any? {
    val value = values.getOrPut(key ?: none) { compute(key) ?: none }
    return if (value === none) null else value
  }
}
