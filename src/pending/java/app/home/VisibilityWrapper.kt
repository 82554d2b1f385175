/*
 * Works like AnimatedPaddedContent but without padding. Each call passes the bare layout modifier,
 * a null second argument, the current visible flag, enabled and onClick to ActionButtons, and
 * ignores scope and changed.
 */
package app.home

import androidx.compose.animation.AnimatedVisibilityScope
import g1.q2_2
import kotlin.Unit
import kotlin.jvm.functions.Function3

class VisibilityWrapper(
    val enabled: Boolean,
    val onClick: (Unit) -> Unit,
    visibleState: g1.z0
) : Function3<AnimatedVisibilityScope, g1.o_2, Int, Unit> {
    val visibleState: q2_2 = visibleState

    override fun invoke(scope: AnimatedVisibilityScope, composer: g1.o_2, changed: Int) {
        ActionButtons(
            androidx.compose.foundation.layout.c_2.a,
            null,
            visibleState.value as Boolean,
            enabled,
            onClick,
            composer,
            6,
            2
        )
    }
}
