// An ad SDK's load error under its renamed name po.a_2 (not in the first commit): q is the error
// that a network's failed ad view reports, d an internal error.
package po

class a_2(@JvmField val code: Int, @JvmField val message: String) {
    override fun toString() = "$code: $message"

    companion object {
        @JvmField
        val q = a_2(3, "Ad failed to load")

        /** An internal error with [message]. */
        @JvmStatic
        fun d(message: String): a_2 = a_2(0, message)
    }
}
