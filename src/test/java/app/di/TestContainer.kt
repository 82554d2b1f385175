package app.di

import androidx.datastore.core.DataStore
import kotlinx.coroutines.cancel
import dicontext.AppKoinContext
import modules.ModuleSpec

/**
 * Stops the container that a test's App started, as a process end would: the next test's App
 * starts a new one. The modules hold their singletons, so those are dropped too, but for the
 * DataStores, which may be made once per file in a process. The ads database is opened anew, and the screens' models are made anew.
 */
object TestContainer {
    fun release() {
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
