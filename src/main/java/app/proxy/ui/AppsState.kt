package app.proxy.ui

/** The list states under the names that the compiled AppListScreens gives them. */
typealias AppsState = applist.AppListState

typealias AppsLoaded = applist.AppListState.Loaded

typealias AppsLoading = applist.AppListState.Loading
