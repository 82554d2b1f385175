// Stands in for Compose runtime's updateChangedFlags under the renamed name runtime.ComposeUtils
// (the same as runtime.ComposeSupport's).
package runtime

object ComposeUtils {
    @JvmStatic
    fun updateChangedFlags(flags: Int): Int = g1.b_2.s(flags)
}
