package app.settings

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import preferences.settingsDataStore
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * The compiled names of `preferences/SettingsDataStore.kt`'s delegated property
 * (`settingsDataStore$delegate` and `$$delegatedProperties`), as DefinitionLambda 16 reads the
 * settings store through them: the delegate hands out the same store as `Context.settingsDataStore`.
 */
object SettingsStoreDelegates {
    @JvmField
    val storeDelegate: ReadOnlyProperty<Context, DataStore<Preferences>> =
        ReadOnlyProperty { context, _ -> context.settingsDataStore }

    @JvmField
    val delegatedProperties: Array<KProperty<*>> = arrayOf(Context::settingsDataStore)
}
