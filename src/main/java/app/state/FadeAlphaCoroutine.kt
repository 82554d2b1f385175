/*
 * Suspending block that animates the float animator toward 1.0 when generation is true and toward
 * 0.8 otherwise, using the supplied animation settings.
 */
package app.state

import kotlinx.coroutines.CoroutineScope
import motion.AnimationSettings
import motion.FloatAnimator

internal class FadeAlphaCoroutine(
    private val animation: FloatAnimator,
    private val generation: Boolean,
    private val animationSpec: AnimationSettings
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        animation.animateTo(
            if (generation) 1.0f else 0.8f,
            animationSpec
        )
    }

}
