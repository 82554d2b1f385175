/*
 * Folds a stream of PageEvents into one current state: a deque of pages, a placeholder count for
 * each side, source load states kept in pagingState, and mediator states in loadStates. applyEvent
 * must see events in the order they happened, because prepends, appends and drops edit the ends of
 * the deque in place. buildEvents then collapses that state into a single event.
 * NestedPrefetchController keeps one request slot for each nested prefetch state.
 */
package app.paging.flow

import app.ads.coroutines.CompositeDelegate
import app.paging.flow.LoadType.APPEND
import app.paging.flow.LoadType.PREPEND
import app.paging.flow.LoadType.REFRESH
import app.preconditions.Assertions
import app.prefetch.PrefetchState

/** Accumulates multiple [PageEvent]s by tracking previous state. */
internal class PageAccumulator {
    /**
     * Pages in display order: prepends go to the front and appends to the back, so index 0 is the
     * first page shown.
     */
    val pages = ArrayDeque<Any?>()
    /**
     * Source load states: replaced on inserts and state updates, and set to
     * PagingConfig.incomplete for the dropped side on drops.
     */
    val pagingState = CompositeDelegate(17)

    var placeholdersBefore = 0
        private set
    var placeholdersAfter = 0
        private set

    var loadStates: LoadStates? = null

    /**
     * Every applied event sets this flag and nothing here clears it, so buildEvents returns an
     * empty list only before the first event.
     */
    var hasPendingChanges = false
        private set

    fun applyEvent(event: PageEvent) {
        hasPendingChanges = true
        when (event) {
            is PageEvent.Insert -> {
                val (
                    loadType,
                    pages,
                    placeholdersBefore,
                    placeholdersAfter,
                    sourceLoadStates,
                    mediatorLoadStates) = event

                pagingState.setLoadStates(sourceLoadStates)
                loadStates = mediatorLoadStates
                when (loadType) {
                    PREPEND -> {
                        this.placeholdersBefore = placeholdersBefore
                        // Walks the new pages from last to first so they keep their own order
                        // ahead of the existing pages. For example, prepending [a, b] to [c] gives
                        // [a, b, c].
                        for (i in pages.lastIndex downTo 0) {
                            this.pages.addFirst(pages[i])
                        }
                    }
                    APPEND -> {
                        this.placeholdersAfter = placeholdersAfter
                        this.pages.addAll(pages)
                    }
                    REFRESH -> {
                        // REFRESH discards every held page and replaces both placeholder counts.
                        this.pages.clear()
                        this.placeholdersAfter = placeholdersAfter
                        this.placeholdersBefore = placeholdersBefore
                        this.pages.addAll(pages)
                    }
                }
            }
            is PageEvent.Drop -> {
                val loadType = event.loadType
                // The drop's placeholderCountAfter becomes the new placeholder count on whichever
                // side pages are removed from.
                val newPlaceholdersBefore = event.placeholderCountAfter
                pagingState.setSourceForLoadType(
                    loadType,
                    PagingConfig.incomplete
                )

                when (loadType) {
                    PREPEND -> {
                        placeholdersBefore = newPlaceholdersBefore
                        // Removes pageCount pages from the front. If the deque holds fewer pages,
                        // removeFirst throws NoSuchElementException.
                        repeat(event.pageCount) { this.pages.removeFirst() }
                    }
                    APPEND -> {
                        placeholdersAfter = newPlaceholdersBefore
                        repeat(event.pageCount) { this.pages.removeLast() }
                    }
                    else -> throw IllegalArgumentException("Page drop type must be prepend or append")
                }
            }
            is PageEvent.StateUpdate -> {
                this.pagingState.setLoadStates(event.states)
                loadStates = event.mediatorLoadStates
            }
        }
    }

    /**
     * Collapses all applied events into one. If any pages are held, it emits a REFRESH Insert;
     * otherwise it emits a StateUpdate carrying only load states. For example, inserting two pages
     * and then dropping one yields a single REFRESH Insert with one page.
     */
    fun buildEvents(): List<PageEvent> {
        if (!hasPendingChanges) return listOf()

        val events = mutableListOf<PageEvent>()
        val loadStatesSnapShot = pagingState.snapshotLoadStates()

        if (pages.isNotEmpty()) {
            // toList copies the deque, so later applyEvent calls do not alter the list inside an
            // event already built.
            events.add(
                PageEvent.Insert(
                    REFRESH,
                    pages.toList(),
                    placeholdersBefore,
                    placeholdersAfter,
                    loadStatesSnapShot,
                    loadStates
                )
            )
        } else {
            events.add(PageEvent.StateUpdate(loadStatesSnapShot, loadStates))
        }

        return events
    }
}

/** Keeps one slot of prefetch requests per nested prefetch state. */
internal class NestedPrefetchController(
    val prefetchState: PrefetchState,
    val nestedStates: List<*>
) {
    /**
     * One slot per nested state, all null until filled.
     */
    val requests = arrayOfNulls<List<*>>(nestedStates.size)

    init {
        // An empty nestedStates list is rejected at construction.
        if (nestedStates.isEmpty()) {
            Assertions.throwIllegalArgumentException("NestedPrefetchController shouldn't be created with no states")
        }
    }
}
