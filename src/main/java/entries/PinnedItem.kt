package entries

/** An entry of a list that sorts pinned entries first, then by title (SortComparator kind 2). */
interface PinnedItem {
    val pinned: Boolean
    val title: String
}
