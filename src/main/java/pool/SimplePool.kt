/*
 * Holds up to maxPoolSize released objects in an array used as a stack: release pushes, and
 * acquire pops the most recent one or returns null when the pool is empty.
 */
package pool

open class SimplePool(maxPoolSize: Int) : ObjectPool<Any> {

    @JvmField
    val items: Array<Any?>

    @JvmField
    var count = 0

    init {
        if (maxPoolSize <= 0) {
            throw IllegalArgumentException("The max pool size must be > 0")
        }
        items = arrayOfNulls(maxPoolSize)
    }

    override fun release(instance: Any): Boolean {
        // Identity scan of the filled slots, which is linear per release; releasing the same
        // object twice throws.
        if (isInPool(instance)) {
            throw IllegalStateException("Already in the pool!")
        }
        // A full pool drops the instance and returns false.
        if (count < items.size) {
            items[count] = instance
            count++
            return true
        }
        return false
    }

    override fun acquire(): Any? {
        if (count > 0) {
            val lastPooledIndex = count - 1
            val instance = items[lastPooledIndex]
            // The slot is cleared so the pool keeps no reference to an acquired object.
            items[lastPooledIndex] = null
            count--
            return instance
        }
        return null
    }

    private fun isInPool(instance: Any): Boolean {
        for (i in 0 until count) {
            if (items[i] === instance) {
                return true
            }
        }
        return false
    }
}
