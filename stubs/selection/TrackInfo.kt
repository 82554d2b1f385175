// Stand-in for Media3's text track info under its renamed name (Media3 is not served): one track of
// a group with its support flags and preferred languages.
package selection

import tracks.TrackSet

class TrackInfo(
    @JvmField val position: Int,
    @JvmField val group: TrackSet,
    @JvmField val index: Int,
    @JvmField val parameters: SelectionParameters?,
    @JvmField val support: Int,
    @JvmField val language: String?,
    @JvmField val secondLanguage: String?,
)
