// Stands in for a library's source entry under the renamed name ranking.SourceEntry: a ranked
// source whose rank compares with another's (compareRank).
package ranking

class SourceEntry(@JvmField val rank: Rank) : RankedSource {
    class Rank(private val value: Int) {
        fun compareRank(other: Rank): Int = Integer.compare(value, other.value)
    }
}
