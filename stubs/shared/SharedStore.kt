package shared

/**
 * Stands in for an SDK's process-wide store under its renamed name: one instance, made on first
 * use and kept in [current].
 */
class SharedStore {
    companion object {
        @JvmField var current: SharedStore? = null
    }
}
