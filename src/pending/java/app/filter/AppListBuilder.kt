/*
 * A function object that combines a given app list with a fixed search text, proxy state, sort
 * order and list configuration into a new AppListContent.
 */
package app.filter

import app.state.CheckboxState

class AppListBuilder(
    val searchText: String,
    val proxyState: CheckboxState,
    val sortOrder: AppListSortState,
    val listConfig: AppListContent,
) : (List<*>) -> AppListContent {
    override fun invoke(apps: List<*>): AppListContent =
        AppListContent(
            apps,
            searchText,
            proxyState,
            sortOrder,
            listConfig,
        )
}
