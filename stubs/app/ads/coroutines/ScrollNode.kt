// Compose foundation's ScrollingLogic under the renamed name that FlingSuspendLambda names: the fling
// behaviour it resolved, whose performFling scrolls by the velocity and gives back the velocity left.
package app.ads.coroutines

class ScrollNode(@JvmField val resolvedFlingBehavior: FlingBehavior) {
    fun interface FlingBehavior {
        suspend fun performFling(scope: ScrollScopeHandle, initialVelocity: Float): Float
    }
}
