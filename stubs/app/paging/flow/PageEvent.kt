package app.paging.flow

/** Stands in for paging's page event (renamed library internal): what a paging flow hands on. */
sealed class PageEvent {
    /** Pages loaded on one side (or all of them on a refresh), with the placeholders around them. */
    data class Insert(
        val loadType: LoadType,
        val pages: List<Any?>,
        val placeholdersBefore: Int,
        val placeholdersAfter: Int,
        val sourceLoadStates: LoadStates,
        val mediatorLoadStates: LoadStates?,
    ) : PageEvent()

    /** Pages dropped from one side, with the placeholder count left there. */
    data class Drop(val loadType: LoadType, val pageCount: Int, val placeholderCountAfter: Int) : PageEvent()

    /** New load states with no page change. */
    data class StateUpdate(val states: LoadStates, val mediatorLoadStates: LoadStates?) : PageEvent()
}
