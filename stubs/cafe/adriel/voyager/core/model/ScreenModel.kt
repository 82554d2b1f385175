// Stand-in for Voyager's screen models (cafe.adriel.voyager.core.model): a model is kept for its
// screen while the screen is in the composition and disposed when it leaves.
package cafe.adriel.voyager.core.model

import androidx.compose.runtime.Composition
import androidx.compose.runtime.RememberObserver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import java.util.WeakHashMap

interface ScreenModel {
    fun onDispose() {}
}

private val scopes = WeakHashMap<ScreenModel, CoroutineScope>()

val ScreenModel.screenModelScope: CoroutineScope
    get() = synchronized(scopes) { scopes.getOrPut(this) { CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate) } }

private class Held<T : ScreenModel>(val model: T) : RememberObserver {
    override fun onForgotten() {
        synchronized(scopes) { scopes.remove(model) }?.cancel()
        model.onDispose()
    }
}

fun <T : ScreenModel> rememberScreenModel(tag: String? = null, factory: () -> T): T =
    Composition.require().slot(factory.javaClass.name + tag, { Held(factory()) }).model
