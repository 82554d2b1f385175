// Compose foundation's bring-into-view request under the renamed name that DispatchTask names: the
// bounds it wants shown and the caller's continuation, resumed once they show.
package app.ads.coroutines

import kotlin.coroutines.Continuation

class ScrollRequest(@JvmField val currentBounds: Function0<Any?>, @JvmField val continuation: Continuation<Unit>)
