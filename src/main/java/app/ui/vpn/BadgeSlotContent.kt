/*
 * Builds the badge lambda for a BadgedBox, which fades the VPN protocol label in while the given
 * state is ConnectedUiState and out otherwise, using a slow spring with stiffness 100 in both
 * directions. A remembered string holds the label, so the text still has content during the exit
 * fade, when the state no longer carries a protocol.
 */
package app.ui.vpn

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.Badge
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.theme.darken
import app.theme.lighten

/**
 * Badge slot of a BadgedBox: shows the VPN protocol and fades in while connected.
 */
fun badgeSlotContent(state: UiState): @Composable BoxScope.() -> Unit = {
    AnimatedVisibility(
        state is ConnectedUiState,
        enter = fadeIn(spring(stiffness = 100F)),
        exit = fadeOut(spring(stiffness = 100F)),
    ) {
        // The tint comes from secondaryContainer: it is lightened by 0.3 in dark theme and
        // darkened by 0.5 in light theme.
        val tint = if (isSystemInDarkTheme()) {
            lighten(0.3F, MaterialTheme.colorScheme.secondaryContainer)
        } else {
            darken(0.5F, MaterialTheme.colorScheme.secondaryContainer)
        }
        Badge(
            containerColor = tint,
            contentColor = MaterialTheme.colorScheme.secondary,
        ) {
            // Keeps the last known protocol while the badge fades out
            val vpnProto = remember { mutableStateOf("Xray") }
            if (state is ConnectedUiState) {
                // This runs during composition, so each recomposition with a connected state
                // refreshes the label before Text reads it.
                vpnProto.value = state.vpnProto
            }
            Text(
                vpnProto.value,
            )
        }
    }
}
