package app.logs

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import app.background.ReferenceAdapter
import app.host.LitDao
import app.init.ScreenContentLambda
import app.logging.LogLevel
import app.logging.Logger2
import app.ui2.BaseScreen
import cafe.adriel.voyager.core.model.rememberScreenModel
import kotlinx.coroutines.launch
import org.koin.core.component.get
import screens.LoadLogsCoroutine

/**
 * The logs screen on the navigator, opened from the drawer: its top row (ScreenContentLambda mode
 * 7: refresh, "Enable debug logs", delete) over [LogsScreen] on its model. The debug switches set
 * the app logger's minimum severity to Debug, or back to the Info that the app starts with.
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
        val clearAll = { scope.launch { model.clearAll() }; Unit }
        val debugSeverity = { debug: Boolean ->
            val config = Logger2.shared.mutableConfig
            synchronized(config) { config.minSeverity = if (debug) LogLevel.Debug else LogLevel.Info }
        }
        Column(Modifier.fillMaxSize()) {
            ScreenContentLambda(model, clearAll, model.debugEnabled, debugSeverity, 7).invoke(g1.s_2(), 0)
            Box(Modifier.fillMaxWidth().weight(1f)) { LogsScreen(model, model.debugEnabled, debugSeverity, clearAll) }
        }
    }
}
