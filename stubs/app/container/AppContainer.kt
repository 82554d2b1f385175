// Stands in for androidx DataStore's Preferences edit under the name the renamed code gives it
// (app.container.AppContainer.runAction); it hands on to androidx.datastore.preferences.core.edit.
// Also Koin's GlobalContext under that name (getContainer().koinContext, which app/inject/ServiceResolver
// reads): the container that App started, as app.di.KoinContext.
package app.container

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.di.KoinContext
import dilookup.KoinLookup

object AppContainer {
    /** transform is a compiled suspend lambda taking the MutablePreferences (a Function2 with its continuation). */
    @Suppress("UNCHECKED_CAST")
    suspend fun runAction(store: DataStore<Preferences>, transform: Function2<*, *, *>): Preferences =
        store.edit(transform as suspend (MutablePreferences) -> Unit)

    fun getContainer(): AppContainer = this

    val koinContext: Any get() = KoinContext(KoinLookup.koin())
}
