package app.proxy.ui

/** The key of a grid item of the per-app proxy list: its section's key and the app's package (kind 0 user apps, 1 system apps). */
class ItemKeyLambda(private val kind: Int, private val sectionKey: Any, private val items: List<*>) : Function1<Int, Any> {
    override fun invoke(index: Int): Any = sectionKey to (items[index] as AppItem).packageName
}
