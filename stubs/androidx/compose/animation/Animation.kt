// Stand-in for Compose animation (androidx.compose.animation): no animation runs; content that is
// visible is shown at once and hidden content is left out.
package androidx.compose.animation

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composition
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

class EnterTransition {
    /**
     * plus keeps only the left transition and drops its argument, unlike Compose, which combines
     * both.
     */
    operator fun plus(enter: EnterTransition): EnterTransition = this
}
class ExitTransition
class ContentTransform(val enter: EnterTransition, val exit: ExitTransition)

fun fadeIn(animationSpec: androidx.compose.animation.core.AnimationSpec<Float>? = null): EnterTransition = EnterTransition()
fun fadeOut(animationSpec: androidx.compose.animation.core.AnimationSpec<Float>? = null): ExitTransition = ExitTransition()
fun expandVertically(animationSpec: androidx.compose.animation.core.AnimationSpec<Float>? = null): EnterTransition = EnterTransition()
infix fun EnterTransition.togetherWith(exit: ExitTransition): ContentTransform = ContentTransform(this, exit)

interface AnimatedVisibilityScope
interface AnimatedContentScope : AnimatedVisibilityScope
interface AnimatedContentTransitionScope<S>

private object Scope : AnimatedContentScope, AnimatedContentTransitionScope<Any?>

fun AnimatedVisibility(visible: Boolean, modifier: Modifier = Modifier, enter: EnterTransition = fadeIn(), exit: ExitTransition = fadeOut(),
                       content: AnimatedVisibilityScope.() -> Unit) {
    /**
     * Hidden content is dropped at once, where Compose keeps it until its exit animation ends.
     */
    Composition.require().group(content.javaClass.name) { if (visible) Scope.content() }
}

@Suppress("UNCHECKED_CAST")
fun <S> AnimatedContent(
    targetState: S,
    modifier: Modifier = Modifier,
    transitionSpec: AnimatedContentTransitionScope<S>.() -> ContentTransform = { fadeIn() togetherWith fadeOut() },
    contentAlignment: Alignment = Alignment.TopStart,
    content: AnimatedContentScope.(S) -> Unit
) = Box(modifier, contentAlignment) { Scope.content(targetState) }
