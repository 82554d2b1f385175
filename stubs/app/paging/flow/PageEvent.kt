package app.paging.flow

/** Stands in for paging's page event (renamed library internal): what a paging flow hands on. */
sealed class PageEvent
