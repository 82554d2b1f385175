// Compose foundation's ContentInViewNode (bring-into-view of a scrollable) under the renamed name
// that the merged DispatchTask (kind 0) names: its queue of requests, its viewport, the focused
// child's tracking, and the scroll delta that brings the requests into view.
package app.ads.coroutines

import app.geometry.Bounds

class ScrollIntoViewNode(@JvmField var viewportSize: Long) {
    @JvmField
    val requests = Requests()

    @JvmField
    var trackingFocusedChild = false

    @JvmField
    var focusedChild: Bounds? = null

    fun focusedChildBounds(): Bounds? = focusedChild

    /** Whether the bounds lie inside a viewport of the packed size (width high, height low). */
    fun isFullyVisible(bounds: Bounds, size: Long): Boolean =
        bounds.left >= 0f && bounds.top >= 0f && bounds.right <= (size shr 32).toInt() && bounds.bottom <= (size and 0xffffffffL).toInt()

    /** The packed offset that moves the bounds inside the viewport of the packed size. */
    fun relocationOffset(bounds: Bounds, size: Long): Long {
        val dx = if (isFullyVisible(bounds, size)) 0f else bounds.left
        val dy = if (isFullyVisible(bounds, size)) 0f else bounds.top
        return (dx.toRawBits().toLong() shl 32) or (dy.toRawBits().toLong() and 0xffffffffL)
    }

    class Requests {
        @JvmField
        val items = Vector()
    }

    /** Compose's MutableVector: its size, its content array and removeAt. */
    class Vector {
        private val list = ArrayList<Any?>()
        val size: Int get() = list.size
        val content: Array<Any?> get() = list.toTypedArray()
        fun add(item: Any?) = list.add(item)
        fun removeAt(index: Int): Any? = list.removeAt(index)
    }

    companion object {
        /** The distance to scroll so that the last queued request's bounds come into view. */
        @JvmStatic
        fun computeScrollDelta(node: ScrollIntoViewNode, spec: ScrollIntoViewSpec): Float {
            val size = node.requests.items.size
            if (size == 0) return 0f
            val bounds = (node.requests.items.content[size - 1] as ScrollRequest).currentBounds.invoke() as Bounds? ?: return 0f
            return bounds.top
        }
    }
}
