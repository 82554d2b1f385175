// Stands in for a track selector's scored candidate under the renamed name selection.ScoredCandidate:
// the flags and scores that SortComparator kinds 9 and 10 compare.
package selection

class ScoredCandidate(
    @JvmField val meetsConstraints: Boolean = false,
    @JvmField val preferenceRank: Int = 0,
    @JvmField val matchScore: Int = 0,
    @JvmField val roleScore: Int = 0,
    @JvmField val hasPreferredFlags: Boolean = false,
    @JvmField val selectionScore: Int = 0,
    @JvmField val isDefault: Boolean = false,
    @JvmField val isSupported: Boolean = false,
    @JvmField val isPreferred: Boolean = false,
    @JvmField val orderRank: Int = 0,
    @JvmField val usesPrimaryPath: Boolean = false,
    @JvmField val usesFastPath: Boolean = false,
    @JvmField val speedScore: Int = 0,
    @JvmField val primaryQuality: Int = 0,
    @JvmField val secondaryQuality: Int = 0,
)
