/*
 * Keeps one init handler, consent step and view model per composition. A lifecycle effect starts
 * the view model, and a launched effect turns its events into a pop or into one of two local
 * states. The column then shows whichever of those states is set.
 */
package app.screens

import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LifecycleStartEffect
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.init.ModuleHandler
import app.lambda2.Loading
import app.lambda2.LoadingContent
import app.ui2.BaseScreen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.cytabex.vpntube.R
import failure.InitErrorEvent
import lock.UserLockedEvent
import navigation.OpenMainEvent
import org.koin.core.component.get
import splash.SplashViewModel

/**
 * The splash step, on top of the home screen: starts the init when the screen starts, shows its
 * progress (the first commit's `LoadingContent`), a lock message or an error with a retry, and
 * leaves for the screen under it once the init has finished.
 */
class SplashScreen : BaseScreen() {

    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        // The non-null assertion throws when no activity is provided, for example outside an
        // activity host.
        val activity = LocalActivity.current!!
        val initManager = remember { get<ModuleHandler>() }
        // Keyed on the handler, which is itself remembered without a key, so the consent step and
        // the view model are built once per composition.
        val consent = remember(initManager) { ConsentManager2(get<DataStore<Preferences>>(), navigator, initManager) }
        val viewModel = remember(initManager) { SplashViewModel(initManager, consent) }
        DisposableEffect(viewModel) { onDispose { viewModel.clear(); consent.clear() } }
        val locked = remember { mutableStateOf<UserLockedEvent?>(null) }
        val failed = remember { mutableStateOf<InitErrorEvent?>(null) }
        // The block runs on every lifecycle start, so start is called again after each stop, not
        // only once.
        LifecycleStartEffect(viewModel) {
            viewModel.start(activity)
            onStopOrDispose {}
        }
        LaunchedEffect(viewModel) {
            // Loops over the events for as long as this effect lives; event types not listed here
            // are ignored.
            for (event in viewModel.events) when (event) {
                is OpenMainEvent -> navigator.pop()
                is UserLockedEvent -> locked.value = event
                is InitErrorEvent -> failed.value = event
            }
        }
        val progress = viewModel.uiState.collectAsState().value
        Column(
            modifier = Modifier.fillMaxSize().padding(24.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(LocalContext.current.getString(R.string.app_name), style = MaterialTheme.typography.headlineMedium)
            val error = failed.value
            val lock = locked.value
            // Order matters: a lock hides any error and its retry button, and the progress shows
            // only when neither is set.
            when {
                lock != null -> Text(lock.message)
                error != null -> {
                    Text(stringResource(R.string.splash_init_error, error.code))
                    // Clearing the error first brings the progress view back while the retry
                    // action runs with the view model and activity.
                    Button(onClick = {
                        failed.value = null
                        error.action.run(viewModel, activity)
                    }) { Text(stringResource(R.string.splash_retry)) }
                }
                else -> LoadingContent.Content(remember(progress) { mutableStateOf(Loading(progress.step, progress.progress)) })
            }
        }
    }

    override fun getScreenName() = "Splash"
}
