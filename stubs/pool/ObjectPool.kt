package pool

/**
 * Stands in for androidx.core's Pools.Pool: hands out pooled instances and takes them back.
 */
interface ObjectPool<T : Any> {
    fun acquire(): T?

    fun release(instance: T): Boolean
}
