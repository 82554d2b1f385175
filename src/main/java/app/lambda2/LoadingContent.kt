/*
 * Draws a full-width loading screen from a Loading state. A logo fades in once progress rises
 * above zero, and a description line appears at 45% progress and then stays. A bottom area shows
 * the state message above an animated progress bar. Nothing is drawn while the state is null. A
 * top spacer and the bottom column, both weighted 0.2, split the leftover height, so the logo
 * block sits between them and the message and bar sit at the bottom.
 */
package app.lambda2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import app.theme.appDimens
import app.theme.messageText
import app.theme.screenBackground
import app.util.getAppIcon

import com.google.accompanist.drawablepainter.rememberDrawablePainter

object LoadingContent {
    @Composable
    fun Content(initState: State<Loading?>) {
        val value = initState.value
        // A null state returns before any layout, so the screen stays empty; below this, value is
        // smart-cast to a non-null Loading.
        if (value !is Loading) {
            return
        }

        // True only when progress is strictly above zero: 0.0 keeps the logo hidden, while 0.01
        // starts its fade.
        val showDescription = initState.value.let { it is Loading && it.progress > 0F }

        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .fillMaxWidth()
                .background(color = MaterialTheme.colorScheme.screenBackground)
                .padding(appDimens().contentPadding)
        ) {
            // This spacer and the bottom column have equal weights, so they get equal shares of
            // the height left after the unweighted middle block.
            Spacer(modifier = Modifier.weight(0.2f))

            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Fades the logo in once loading progress has started
                val transition = updateTransition(targetState = showDescription, label = "")
                // Alpha runs from 0 to 1 over 1500 ms when showDescription turns true, and back to
                // 0 over the same time if progress returns to zero.
                val logoAlpha = transition.animateFloat(
                    transitionSpec = { tween(durationMillis = 1500) }
                ) { started -> if (started) 1f else 0f }

                Image(
                    painter = rememberDrawablePainter(getAppIcon(LocalContext.current)),
                    contentDescription = "VPN Tube",
                    modifier = Modifier
                        .size(200.dp)
                        .alpha(logoAlpha.value)
                )

                Spacer(modifier = Modifier.height(appDimens().contentPadding))

                // Held in remember so the flag survives recompositions; it is lost only if this
                // part of the tree leaves composition.
                val shouldShowDescription = remember { mutableStateOf(false) }

                // Once shown, the description stays visible
                if (!shouldShowDescription.value && value.progress >= 0.45F) {
                    // Writing state during composition schedules one more pass, in which the
                    // condition is already false. For example, progress 0.5 sets the flag once and
                    // the text starts animating in.
                    shouldShowDescription.value = true
                }

                // The fade lasts 1500 ms while the expand takes 500 ms, so the text's space opens
                // before the text is fully opaque.
                AnimatedVisibility(
                    visible = shouldShowDescription.value,
                    enter = fadeIn(tween(1500)) + expandVertically(tween(500))
                ) {
                    Text(
                        text = "Downloading stuff required to use VPN Pro",
                        style = MaterialTheme.typography.bodyMedium,
                        color = Color.White.copy(alpha = 0.8f),
                    )
                }
            }

            Column(
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier
                    .weight(0.2f)
                    .fillMaxWidth()
            ) {
                Text(
                    text = value.stateMsg,
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.messageText,
                    modifier = Modifier.padding(bottom = appDimens().textBottomPadding),
                )

                // Smooths jumps in progress: a step from 0.2 to 0.6 passes through the values
                // between instead of snapping, and the bar reads this animated value through its
                // lambda.
                val progress = animateFloatAsState(
                    targetValue = value.progress,
                    animationSpec = ProgressIndicatorDefaults.ProgressAnimationSpec,
                    label = "AnimatedProgressAnimation"
                ).value

                LinearProgressIndicator(
                    progress = { progress },
                    modifier = Modifier
                        .fillMaxWidth()
                        .semantics { },
                )
            }
        }
    }
}
