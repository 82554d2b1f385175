package app.paging.flow

/** Stands in for paging's load states (renamed library internal): the state of each load type. */
data class LoadStates(val refresh: Any, val prepend: Any, val append: Any)
