package tracksel

/**
 * Stands in for Media3's TrackGroup: the number of tracks.
 */
class TrackSet(@JvmField val length: Int)
