/*
 * Content lambda for an AnimatedVisibilityScope. Each call passes a padded layout modifier,
 * enabled, onToggle and the current visible flag to ActionButtons, and ignores scope and changed.
 */
package app.home

import androidx.compose.animation.AnimatedVisibilityScope
import g1.q2_2
import kotlin.Unit
import kotlin.jvm.functions.Function3

class AnimatedPaddedContent(
    val padding: Float,
    val enabled: Boolean,
    val onToggle: (Unit) -> Unit,
    visibleState: g1.z0
) : Function3<AnimatedVisibilityScope, g1.o_2, Int, Unit> {
    val visibleState: q2_2 = visibleState

    /**
     * visibleState.value must hold a Boolean, or the cast throws.
     */
    override fun invoke(scope: AnimatedVisibilityScope, composer: g1.o_2, changed: Int) {
        ActionButtons(
            androidx.compose.foundation.layout.b_2.i(androidx.compose.foundation.layout.c_2.a, padding),
            f0.h_2.g,
            visibleState.value as Boolean,
            enabled,
            onToggle,
            composer,
            48,
            0
        )
    }
}
