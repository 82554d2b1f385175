package app.bootstrap

import android.content.Context

/** Where the app's start stands: [Ready] once its init routine has finished. */
sealed interface AppState {
    object Starting : AppState
    object Ready : AppState
}

typealias AppReady = AppState.Ready

val currentAppState: AppState get() = AppContext.appState

/** Small values that the app records for itself (the selected API host), in its shared preferences. */
object SettingsStore {
    fun putString(key: String, value: String) {
        AppContext.app.getSharedPreferences("app_settings", Context.MODE_PRIVATE).edit().putString(key, value).apply()
    }
}
