/*
 * Runs each acquire and release under one shared lock, so these calls never interleave.
 */
package pool

class SynchronizedPool(maxPoolSize: Int) : SimplePool(maxPoolSize) {
    @JvmField
    val lock = Any()

    override fun release(instance: Any): Boolean {
        synchronized(lock) { return super.release(instance) }
    }

    override fun acquire(): Any? {
        synchronized(lock) { return super.acquire() }
    }
}
