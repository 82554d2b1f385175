// A renamed HTTP client task dt.c_2: h runs its next step.
package dt

fun interface c_2 {
    fun h()
}
