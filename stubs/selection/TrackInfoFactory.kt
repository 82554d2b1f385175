// Stand-in for Media3's track info factory under its renamed name (Media3 is not served).
package selection

import com.google.common.collect.ImmutableList
import tracks.TrackSet

fun interface TrackInfoFactory {
    fun create(position: Int, group: TrackSet, supportFlags: IntArray): ImmutableList<Any>
}
