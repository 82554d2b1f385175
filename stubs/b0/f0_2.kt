// A renamed Compose callback b0.f0_2 that takes nothing.
package b0

fun interface f0_2 {
    fun invoke()
}
