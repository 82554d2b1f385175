// Stands in for a track selector's group candidate under the renamed name selection.GroupCandidate:
// compared with another by its score.
package selection

class GroupCandidate(@JvmField val score: Int) {
    fun compareGroup(other: GroupCandidate): Int = Integer.compare(score, other.score)
}
