// kotlin.collections' list functions under the renamed facade name app.collections.Lists.
package app.collections

object Lists {
    @JvmStatic
    fun lastOrNull(list: List<*>): Any? = list.lastOrNull()

    @JvmStatic
    fun first(list: List<*>): Any? = list.first()

    @JvmStatic
    fun drop(list: List<*>, count: Int): List<Any?> = list.drop(count)

    @JvmStatic
    fun plus(first: List<*>, second: List<*>): List<Any?> = first + second
}
