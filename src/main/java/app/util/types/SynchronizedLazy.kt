package app.util.types

import java.io.Serializable

/**
 *  A thread-safe lazy initializer using the object itself as a lock.
 *
 * @param T The type of the lazily initialized value.
 * @param initializer A function to execute the first time the value is accessed.
 */
class SynchronizedLazy<T>(initializer: () -> T) : Lazy<T>, yo.p_2<T>, p_2<T>, Serializable {
    @JvmField
    var initializer: (() -> T)? = initializer

    /**
     * Volatile, so the lock-free first read sees a value fully written inside the lock.
     */
    @Volatile
    @JvmField
    var _value: Any? = UNINITIALIZED_VALUE

    @JvmField
    val lock: Any = this

    override val value: T
        get() {
            val v1 = _value
            if (v1 !== UNINITIALIZED_VALUE) {
                @Suppress("UNCHECKED_CAST")
                return v1 as T
            }

            synchronized(lock) {
                // Re-checked because another thread may have initialized between the first read
                // and taking the lock.
                val v2 = _value
                if (v2 !== UNINITIALIZED_VALUE) {
                    @Suppress("UNCHECKED_CAST")
                    return v2 as T
                }

                // If the initializer throws, nothing is stored and the next access runs it again.
                val newValue = initializer!!()
                _value = newValue
                // Cleared so the initializer's captures can be collected.
                initializer = null
                return newValue
            }
        }

    override fun isInitialized(): Boolean =
        _value !== UNINITIALIZED_VALUE

    override fun toString(): String =
        if (isInitialized()) value.toString()
        else "Lazy value not initialized yet."
}
