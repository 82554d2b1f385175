package app.handles

/** A pin on a pinnable container: acquired while focused, released when focus leaves. */
class Subscription {
    var count: Int = 0
        private set

    fun acquire() {
        count++
    }

    fun release() {
        if (count > 0) count--
    }
}
