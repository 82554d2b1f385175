package app.logs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import app.background.ReferenceAdapter
import app.host.LitDao
import app.logging.LogLevel
import app.logging.Logger2
import app.ui2.BaseScreen
import cafe.adriel.voyager.core.model.rememberScreenModel
import kotlinx.coroutines.launch
import org.koin.core.component.get
import screens.LoadLogsCoroutine

/**
 * The logs screen on the navigator, opened from the drawer: [LogsScreen] on its model. Its debug
 * switch with "Force Debug Log" sets the app logger's minimum severity to Debug, or back to the
 * Info that the app starts with.
 */
class LogListScreen : BaseScreen() {

    override fun getScreenName() = "Logs"

    @Composable
    override fun Content() {
        val model = rememberScreenModel {
            val dao = get<LitDao>()
            LogListViewModel(get(), LoadLogsCoroutine(dao),
                ReferenceAdapter(1, dao, LitDao::class.java, "clear", "clear(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 7))
        }
        val scope = rememberCoroutineScope()
        LogsScreen(
            model,
            model.debugEnabled,
            { debug ->
                val config = Logger2.shared.mutableConfig
                synchronized(config) { config.minSeverity = if (debug) LogLevel.Debug else LogLevel.Info }
            },
            { scope.launch { model.clearAll() } }
        )
    }
}
