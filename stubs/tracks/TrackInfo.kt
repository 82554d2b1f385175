package tracks

/**
 * Stands in for Media3's track group info.
 */
class TrackInfo
