package app.ads.coroutines

import app.paging.flow.LoadStates
import app.paging.flow.LoadType
import app.paging.flow.PagingConfig

/**
 * Stands in for a renamed merged class of library internals that the first commit lacks; its kind
 * 17 (the only one named in the build) is paging's load-state collection: the state of each load
 * type, set whole or one type at a time, and read as a snapshot.
 */
class CompositeDelegate(@JvmField val kind: Int) {
    private var refresh: Any = PagingConfig.incomplete
    private var prepend: Any = PagingConfig.incomplete
    private var append: Any = PagingConfig.incomplete

    fun setLoadStates(states: LoadStates) {
        refresh = states.refresh
        prepend = states.prepend
        append = states.append
    }

    fun setSourceForLoadType(loadType: LoadType, state: Any) {
        when (loadType) {
            LoadType.REFRESH -> refresh = state
            LoadType.PREPEND -> prepend = state
            LoadType.APPEND -> append = state
        }
    }

    fun snapshotLoadStates(): LoadStates = LoadStates(refresh, prepend, append)
}
