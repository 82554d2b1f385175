// A renamed Compose UI callback under the name r2.k0_2 (a runs it).
package r2

fun interface k0_2 {
    fun a()
}
