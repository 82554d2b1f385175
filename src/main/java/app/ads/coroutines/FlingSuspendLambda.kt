/*
 * Flings a scroll node at the stored velocity through its resolved fling behavior, using a
 * scroll-by callback on the given scope, and writes the returned float into the shared FloatRef.
 */
package app.ads.coroutines

import kotlin.jvm.internal.Ref

class FlingSuspendLambda(
    private val node: ScrollNode,
    private val result: Ref.FloatRef,
    private val velocity: Float,
) : suspend (ScrollScopeHandle, ScrollParams) -> Unit {

    override suspend fun invoke(scope: ScrollScopeHandle, params: ScrollParams) {
        val callback = ScrollByCallback(0, node, scope)
        val behavior = node.resolvedFlingBehavior
        result.element = behavior.performFling(callback, velocity)
    }
}
