/*
 * Composes the VPN home screen by fetching the connection session manager from the Koin global
 * context under the CONNECTION_SESSION_MANAGER qualifier. If that lookup fails with a recoverable
 * error, it logs the error and pushes the splash screen instead. Otherwise it builds a
 * HomeScreenModel, starts it with the navigator and activity, and renders the home content with
 * snackbar hosts sharing one SnackbarHostState.
 */
package app.home

import androidx.compose.runtime.LaunchedEffect as c
import android.app.Activity
import androidx.activity.compose.LocalActivity
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import app.messages.SnackbarContent
import app.messages.SnackbarHost
import app.errors.ErrorFilter
import app.inject.ConnectionSessionManager
import app.home.HomeScreen as HomeScreenContent
import app.logging.LogLevel
import app.logging.Logger2
import app.screens.SplashScreen
import app.ui2.BaseScreen
import cafe.adriel.voyager.core.model.rememberScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import app.ui5.b

class VpnHomeScreen : BaseScreen() {

    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val sessionManager: ConnectionSessionManager? = try {
            GlobalContext.get().get<ConnectionSessionManager>(named("CONNECTION_SESSION_MANAGER"))
        } catch (e: Exception) {
            // Only exceptions that ErrorFilter.isRecoverable accepts are logged and turned into
            // null; any other exception propagates out of composition.
            if (!ErrorFilter.isRecoverable(e)) {
                throw e
            }
            val config = Logger2.config
            val logger = Logger2(config, "HomeScreen")
            // Logs only when the configured minimum severity admits Error.
            if (config.minSeverity <= LogLevel.Error) {
                logger.log(
                    LogLevel.Error,
                    "HomeScreen",
                    "Couldn't get connection session in HomeScreen. Trying re-init",
                    e
                )
            }
            null
        }
        if (sessionManager == null) {
            // No connection session available: start over from the splash screen
            navigator.push(SplashScreen())
            return
        }
        // The remembered screen model survives recomposition. Its other nine arguments are
        // resolved from Koin by type, so they must match the HomeScreenModel constructor's
        // parameter types in order.
        val screenModel = rememberScreenModel {
            val koin = GlobalContext.get()
            HomeScreenModel(
                koin.get(),
                koin.get(),
                koin.get(),
                sessionManager,
                koin.get(),
                koin.get(),
                koin.get(),
                koin.get(),
                koin.get(),
                koin.get()
            )
        }
        val activity: Activity = LocalActivity.currentOrThrow
        // Keyed on Unit, so onStart runs once when this screen enters composition, not on each
        // recomposition.
        c(Unit, null) { screenModel.onStart(navigator, activity) }
        HomeScreenContent(screenModel)
        // The messages that MessageSender sends (a connect's config error), hosted as the home's
        // preview hosts them.
        val hostState = remember { SnackbarHostState() }
        SnackbarHost(hostState, rememberCoroutineScope())
        androidx.compose.material3.SnackbarHost(hostState) { SnackbarContent(it) }
        b(this) { getScreenName() }
    }

    override fun getScreenName() = "VPN Tube"
}
