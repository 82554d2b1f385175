/*
 * Turns incoming message events into Material 3 snackbars and draws them. SnackbarHost collects
 * configs from MessageSender.emitter through CollectEvents, which collects only while the
 * lifecycle is at least STARTED. For each config, SnackbarHost dismisses the visible snackbar and
 * then shows a CustomSnackbarVisuals through the given host state and scope. SnackbarContent
 * renders snackbar data and requires that its visuals be CustomSnackbarVisuals. The two icon
 * lambdas at the end are ready-made values for the left icon slot.
 */
@file:JvmName("SnackbarComposables")

package app.messages

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarDefaults
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.system.isDarkTheme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.theme.lighten
import app.theme.SpacingTheme

/**
 * Calls onEvent on the main thread for each value the flow emits while the host is started.
 * Stopping cancels collection, and whether values emitted while stopped arrive later depends on
 * the flow.
 */
@Composable
fun <T> CollectEvents(
    flow: Flow<T>,
    onEvent: (T) -> Unit,
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the lifecycle and the flow, so a new owner or a new flow cancels the old collector
    // and starts a fresh one.
    LaunchedEffect(lifecycleOwner.lifecycle, flow) {
        // Collect only while the lifecycle is at least STARTED.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // Main.immediate runs onEvent without redispatching when collection is already on the
            // main thread, so no queued dispatch delays an event.
            withContext(Dispatchers.Main.immediate) {
                flow.collect { onEvent(it) }
            }
        }
    }
}

@Composable
fun SnackbarHost(
    snackbarHostState: SnackbarHostState,
    scope: CoroutineScope,
) {
    val snackbarVisualsConfigFlow = MessageSender.emitter

    // Dismissing first makes the old message's pending showSnackbar return, so the new message
    // appears at once instead of waiting in the host state's queue.
    CollectEvents(flow = snackbarVisualsConfigFlow) { config ->
        snackbarHostState.currentSnackbarData?.dismiss()

        // Only the left icon is carried over, so actionLabel and rightIconAction stay null in the
        // visuals built below.
        val actionThunk = config.leftIconAction

        // Launch a new coroutine to show the snackbar.
        scope.launch {
            // showSnackbar suspends until the snackbar is dismissed or times out, so it runs in
            // its own coroutine and the collector stays free for the next event.
            snackbarHostState.showSnackbar(
                visuals = CustomSnackbarVisuals(
                    message = config.message,
                    withDismissAction = config.withDismissAction,
                    duration = config.duration,
                    leftIconAction = actionThunk,
                )
            )
        }
    }
}

@Composable
fun SnackbarContent(snackbarData: SnackbarData) {
    // Dark theme derives the container from the surface color; light theme uses the Material defaults.
    val (surfaceContainerLowest, onSurfaceVariant) = if (isDarkTheme()) {
        val containerColor = lighten(0.08f, MaterialTheme.colorScheme.surface)
        containerColor to contentColorFor(containerColor)
    } else {
        SnackbarDefaults.color to SnackbarDefaults.contentColor
    }
    val snackbarSpacing = SpacingTheme.spacing().large
    // The outer padding sits outside the surface, and because sizeIn comes after it, the 48dp
    // minimum height and 600dp maximum width apply to the surface itself.
    Surface(
        shape = SnackbarDefaults.shape,
        color = surfaceContainerLowest,
        contentColor = onSurfaceVariant,
        modifier = Modifier
            .padding(all = snackbarSpacing)
            .sizeIn(minHeight = 48.dp, maxWidth = 600.dp),
        shadowElevation = 6.dp,
    ) {
        CompositionLocalProvider(LocalTextStyle provides MaterialTheme.typography.bodyMedium) {
            // This cast throws ClassCastException unless the snackbar was shown with
            // CustomSnackbarVisuals, which SnackbarHost does.
            val visuals = snackbarData.visuals as CustomSnackbarVisuals
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.padding(
                    horizontal = SpacingTheme.spacing().extraLarge,
                    vertical = SpacingTheme.spacing().extraLarge,
                ),
            ) {
                visuals.leftIconAction?.let {
                    Box(modifier = Modifier.padding(end = SpacingTheme.spacing().large)) {
                        it()
                    }
                }
                Text(
                    text = visuals.message,
                    modifier = Modifier.weight(1f),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                )
                if (visuals.withDismissAction) {
                    Icon(
                        imageVector = Icons.Filled.Close,
                        contentDescription = "Close Action",
                        modifier = Modifier
                            .padding(start = SpacingTheme.spacing().small)
                            .clickable(role = Role.Button, onClick = snackbarData::dismiss),
                    )
                }
            }
        }
    }
}

/** The leading icons of a Warning and an Error message (MessageSender's severities). */
@JvmField
val primaryLambda: @Composable () -> Unit = { Icon(imageVector = Icons.Filled.Warning, contentDescription = "Warning") }

/**
 * Uses the same Warning icon as primaryLambda, and only the description announced by screen
 * readers differs.
 */
@JvmField
val secondaryLambda: @Composable () -> Unit = { Icon(imageVector = Icons.Filled.Warning, contentDescription = "Error") }
