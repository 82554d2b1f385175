// Compose foundation's ScrollScope wrapper (kind 0: the node's scope with nested scrolling) under the
// renamed name that FlingSuspendLambda names: it scrolls the scope that it wraps.
package app.ads.coroutines

class ScrollByCallback(private val kind: Int, private val node: ScrollNode, private val scope: ScrollScopeHandle) : ScrollScopeHandle {
    override fun scrollBy(pixels: Float): Float = scope.scrollBy(pixels)
}
