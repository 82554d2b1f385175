// kotlin.collections' listOf under the renamed facade name app.collections.ListFactory.
package app.collections

object ListFactory {
    @JvmStatic
    fun listOf(element: Any?): List<Any?> = kotlin.collections.listOf(element)
}
