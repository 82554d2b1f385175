package app.di

import androidx.datastore.core.DataStore
import kotlinx.coroutines.cancel
import dicontext.AppKoinContext
import modules.ModuleSpec
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * Stops the container that a test's App started, as a process end would: the next test's App
 * starts a new one. The modules hold their singletons, so those are dropped too, but for the
 * DataStores, which may be made once per file in a process. The ads database is opened anew, and the screens' models are made anew.
 */
object TestContainer {
    fun release() {
        // The app's main-thread work still under way (a start's init waiting for the backend or the
        // database) finishes first: the looper's reset would drop it midway, holding what it had taken.
        repeat(100) { ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS); Thread.sleep(10) }
        AppKoinContext.koin = null
        release(AppModules.all)
        com.vv.ads.data.db.AdDb.instance = null
        with(cafe.adriel.voyager.core.model.ScreenModelStore) {
            scopes.values.forEach { it.cancel() }
            scopes.clear()
            models.clear()
        }
    }

    /** The modules and those that they include (the root module includes most of them). */
    private fun release(modules: List<ModuleSpec>) {
        modules.forEach { module ->
            module.mappings.values.filter { it.definition.primaryType != DataStore::class }.forEach { it.value = null }
            release(module.includedModules)
        }
    }
}
