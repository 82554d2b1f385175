// kotlin's listOf(vararg) under the renamed name app.res.Lists.of.
package app.res

object Lists {
    @JvmStatic
    fun <T> of(items: Array<T>): List<T> = items.asList()
}
