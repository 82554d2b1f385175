// Stand-in for Media3's PlayerMessage under its renamed name (Media3 is not served): a message for
// a target, marked processed once delivered; a canceled one is not delivered.
package player

class QueuedMessage(@JvmField val target: Target, @JvmField val type: Int, @JvmField val payload: Any?) {
    var processed = false
    var canceled = false

    fun interface Target {
        fun handleMessage(type: Int, payload: Any?)
    }

    @Synchronized
    fun markAsProcessed(processed: Boolean) {
        this.processed = processed
    }
}
