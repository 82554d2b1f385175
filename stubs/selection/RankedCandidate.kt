// Stands in for a track selector's ranked candidate under the renamed name selection.RankedCandidate:
// ordered by its score (natural order and compareRanked alike).
package selection

class RankedCandidate(@JvmField val score: Int) : Comparable<RankedCandidate> {
    fun compareRanked(other: RankedCandidate): Int = Integer.compare(score, other.score)

    override fun compareTo(other: RankedCandidate): Int = compareRanked(other)
}
