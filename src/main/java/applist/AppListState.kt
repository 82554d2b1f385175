package applist

import app.proxy.ui.AppItem

/** One of the per-app proxy list's two lists: loading, or loaded with its apps. */
sealed class AppListState {
    object Loading : AppListState()

    class Loaded(val apps: List<AppItem>) : AppListState()
}
