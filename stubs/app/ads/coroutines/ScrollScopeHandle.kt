// Compose foundation's ScrollScope under the renamed name that FlingSuspendLambda names: scrollBy
// scrolls by a distance and gives back what was consumed.
package app.ads.coroutines

fun interface ScrollScopeHandle {
    fun scrollBy(pixels: Float): Float
}
