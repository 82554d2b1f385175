package app.proxy.ui

/** The content type of a grid item of the per-app proxy list: every app card is one type (kind 0 user apps, 1 system apps). */
class ItemContentTypeLambda(private val items: List<*>, private val kind: Int) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = "app"
}
