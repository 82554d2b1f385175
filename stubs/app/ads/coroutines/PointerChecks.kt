// Compose foundation's drag helpers that DragSettleCoroutine calls by their own names: whether a
// pointer is no longer pressed in an event, and the slop factor for a mouse pointer.
package app.ads.coroutines

fun isPointerUp(event: l2.m_2, pointerId: Long): Boolean = event.a.firstOrNull { it.a == pointerId }?.d != true

const val scaledSlopRatio = 0.125f
