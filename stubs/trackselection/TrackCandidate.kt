// Stand-in for Media3's DefaultTrackSelector track info under its renamed name (not served): one
// track of a group with its support flags.
package trackselection

import tracks.TrackGroupData

class TrackCandidate(
    @JvmField val rendererIndex: Int,
    @JvmField val trackGroup: TrackGroupData,
    @JvmField val trackIndex: Int,
    @JvmField val parameters: SelectionParameters,
    @JvmField val formatSupport: Int,
)
