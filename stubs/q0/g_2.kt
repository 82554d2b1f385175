// Stands in for a renamed library handle (the first commit lacks it) that `app/ui2/ResultCallback`
// receives as its mode-1 result and closes.
package q0

open class g_2 : AutoCloseable {
    var closed = false
        private set

    override fun close() {
        closed = true
    }
}
