package app.paging.flow

/** Stands in for paging's load type (renamed library internal): which side of the list a load fills. */
enum class LoadType { REFRESH, PREPEND, APPEND }
