package app.paging.flow

/** Stands in for paging's not-loading state holder (renamed library internal): the state of a side that can load more. */
object PagingConfig {
    @JvmField val incomplete: Any = "NotLoading(endOfPaginationReached=false)"
}
