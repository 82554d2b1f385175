// Stand-in for Media3's DefaultTrackSelector.TrackInfo.Factory under its renamed name (not served).
package trackselection

import com.google.common.collect.ImmutableList
import tracks.TrackGroupData

fun interface TrackCandidateFactory {
    fun createCandidates(rendererIndex: Int, trackGroup: TrackGroupData, formatSupport: IntArray): ImmutableList<*>
}
