// Compose foundation's Orientation under the readable name that DragSettleCoroutine uses (b0.e2_2).
package app.ads.coroutines

typealias Orientation = b0.e2_2
