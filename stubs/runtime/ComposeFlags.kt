// Compose runtime's updateChangedFlags under the readable compiled-form name that the Java restart
// lambdas call: the low bit (force) set, as g1.b_2.s.
package runtime

object ComposeFlags {
    @JvmStatic
    fun updateChangedFlags(flags: Int): Int = g1.b_2.s(flags)
}
