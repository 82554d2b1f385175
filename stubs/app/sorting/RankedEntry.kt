// Stands in for a library's ranked entry in the compiled comparator's package (app.sorting): its
// priority, rank, name and label (SortComparator kinds 0 and 1).
package app.sorting

class RankedEntry(@JvmField val priority: Int, @JvmField val rank: Int, @JvmField val name: String, @JvmField val label: String)
