// Stand-in for Voyager's screen models (cafe.adriel.voyager.core.model): a model is kept for its
// screen (by the screen's key) until the screen leaves the navigator or the store removes it.
package cafe.adriel.voyager.core.model

import cafe.adriel.voyager.core.screen.Screen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

interface ScreenModel {
    fun onDispose() {}
}

object ScreenModelStore {
    internal val models = LinkedHashMap<String, ScreenModel>()
    internal val scopes = HashMap<ScreenModel, CoroutineScope>()

    /** The key of the screen being composed (set by CurrentScreen). */
    var currentScreenKey: String = ""

    /** Disposes the models of [screen]; the next composition builds them anew. */
    fun remove(screen: Screen) {
        val prefix = screen.key + "|"
        for (key in models.keys.filter { it.startsWith(prefix) }) {
            val model = models.remove(key)!!
            scopes.remove(model)?.cancel()
            model.onDispose()
        }
    }
}

val ScreenModel.screenModelScope: CoroutineScope
    get() = ScreenModelStore.scopes.getOrPut(this) { CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate) }

@Suppress("UNCHECKED_CAST")
fun <T : ScreenModel> rememberScreenModel(tag: String? = null, factory: () -> T): T =
    ScreenModelStore.models.getOrPut(ScreenModelStore.currentScreenKey + "|" + factory.javaClass.name + tag) { factory() } as T
