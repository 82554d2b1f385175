// Compose foundation's anchored animateTo under its renamed name (a: drag to the anchor of a value).
package androidx.compose.foundation.gestures

import app.ads.coroutines.Anchors
import app.ads.coroutines.DragScope
import app.ads.coroutines.OffsetState
import app.animation.SettleSpec

object a_2 {
    @JvmStatic
    suspend fun a(state: OffsetState, velocity: Float, scope: DragScope, anchors: Anchors, value: Any?, spec: SettleSpec) {
        val target = anchors.positionOf(value)
        if (!target.isNaN()) scope.dragTo(target, velocity)
    }
}
