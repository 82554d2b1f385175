// Kotlin's listOf(vararg) under the renamed name app.util2.i_2.x.
package app.util2

object i_2 {
    @JvmStatic
    fun <T> x(vararg elements: T): List<T> = elements.asList()
}
