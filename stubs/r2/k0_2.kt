// A renamed Compose UI callback r2.k0_2 that takes nothing (a: run it).
package r2

fun interface k0_2 {
    fun a()
}
